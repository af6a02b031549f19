/*
 * A Runnable that carries one card-read result and code and, when run, hands them to the wrapped
 * listener of its owning MainThreadCardInfoListener.
 */
package com.dorsaza.upos.sdk.cardslot;

class CardInfoDispatchTask implements Runnable {
	final MainThreadCardInfoListener owner;
	private final int resultCode;
	private final CardInfoEntity entity;

	CardInfoDispatchTask(MainThreadCardInfoListener owner, int resultCode,
			CardInfoEntity entity) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.entity = entity;
	}

	@Override
	public void run() {
		owner.listener.onCardInfo(resultCode, entity);
	}
}
