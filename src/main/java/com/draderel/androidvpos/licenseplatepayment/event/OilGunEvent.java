package com.draderel.androidvpos.licenseplatepayment.event;

/**
 * EventBus event: the oil guns or their unpaid dispenser orders changed, so
 * LicensePlateOilChooseAct reloads them.
 */
public class OilGunEvent {
}
