/*
 * Defers a certificate-check callback: the type and number strings are fixed at construction and
 * delivered to the wrapped process listener when run executes.
 */
package com.dorsaza.upos.sdk.emv;

class CertVerifyTask implements Runnable {
    final MainThreadEmvProcListener owner;
    private final String certType;
    private final String certNo;

    CertVerifyTask(MainThreadEmvProcListener owner, String certType, String certNo) {
        this.owner = owner;
        this.certType = certType;
        this.certNo = certNo;
    }

    public void run() {
        owner.listener.onCertVerify(certType,certNo);
    }
}
