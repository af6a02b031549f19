/*
 * Its execute does nothing: no service call is made and mRet is left untouched.
 */
package com.dorsaza.upos.sdk.action.emv;

import com.dorsaza.upos.sdk.action.Action;

public class GetTlvsResultAction extends Action {
    private static final String actionName = "GetTlvsResultAction";

    @Override
    public void execute(String param) {
        // Not implemented.
    }

}
