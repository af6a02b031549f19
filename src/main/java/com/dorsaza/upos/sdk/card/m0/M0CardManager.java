/*
 * Passes block operate, read and write requests to action classes. First it checks that the shared
 * service manager exists, is LOGINED and has a card reader, and that the arguments are in range.
 * Unlike the CPU and industry managers it keeps no state, so no init call is needed first, and
 * none of its methods is synchronized. Each method returns the action's Integer result unboxed.
 */
package com.dorsaza.upos.sdk.card.m0;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.ultralight.UltralightOperateBlockAction;
import com.dorsaza.upos.sdk.action.ultralight.UltralightReadBlockAction;
import com.dorsaza.upos.sdk.action.ultralight.UltralightWriteBlockAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class M0CardManager implements ActionEnumBase {

	private static final String moduleName = "M0CardManager";
	
	public M0CardManager() {

	}

	/**
	 * Throws SdkException before creating the action if sector or value is negative or blkPack is
	 * null. Zero is accepted for both numbers, and op is passed through unchecked.
	 */
	public int operateBlock(OperateTypeEnum op, int sector, int value, byte[] blkPack)
			throws CallServiceException, SdkException {

		if (UposServiceManager.getInstance() == null
				|| (UposServiceManager.getInstance() != null
						&& UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
			String message = "main action is " + UposServiceManager.getInstance() + " in M1CardManager operateBlock";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		if (UposServiceManager.getInstance().getIccCardReader() == null) {
			throw new SdkException();
		}

		if (sector < 0 || value < 0 || blkPack == null) {
			throw new SdkException();
		}
		
		UltralightOperateBlockAction operateAction = new UltralightOperateBlockAction(op,sector,value,blkPack);
		operateAction.execute(null);
		return (Integer)operateAction.getRet();
	}

	/**
	 * The caller's BlockEntity is handed to the read action itself, not a copy.
	 */
	public int readBlock(BlockEntity block) throws CallServiceException, SdkException {

		if (UposServiceManager.getInstance() == null
				|| (UposServiceManager.getInstance() != null
						&& UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
			String message = "main action is " + UposServiceManager.getInstance() + " in M1CardManager readBlock";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		if (UposServiceManager.getInstance().getIccCardReader() == null) {
			throw new SdkException();
		}

		// setBlkData accepts null, so a BlockEntity can arrive with no buffer. That case, a null
		// block and a negative blkNo all throw SdkException.
		if (block == null || block.getBlkNo() < 0 || block.getBlkData() == null) {
			throw new SdkException();
		}
		UltralightReadBlockAction readAction = new UltralightReadBlockAction(block);
		readAction.execute(null);
		return(Integer)readAction.getRet();
	}

	public int writeBlock(BlockEntity block) throws CallServiceException, SdkException {

		if (UposServiceManager.getInstance() == null
				|| (UposServiceManager.getInstance() != null
						&& UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
			String message = "main action is " + UposServiceManager.getInstance() + " in M1CardManager writeBlock";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		if (UposServiceManager.getInstance().getIccCardReader() == null) {
			throw new SdkException();
		}

		// Same checks as readBlock, so blkNo 0 and an empty blkData array both pass.
		if (block == null || block.getBlkNo() < 0 || block.getBlkData() == null) {
			throw new SdkException();
		}

		UltralightWriteBlockAction writeAction = new UltralightWriteBlockAction(block);
		writeAction.execute(null);
		return(Integer)writeAction.getRet();
	}
}
