/*
 * Bundles a message layout: a base configuration, such as the pack-head length, and a map from
 * Integer field number to Iso8583FieldAttr. Iso8583Message reads this map to create its empty
 * fields, and the setters replace either part wholesale.
 */
package com.dorsaza.upos.sdk.packet.iso8583.model;

import com.dorsaza.upos.sdk.ActionEnumBase;

import java.util.HashMap;
import java.util.Map;

public class Iso8583MessageAttr implements ActionEnumBase {

	private Iso8583BaseCfg baseCfg = new Iso8583BaseCfg();	//基本配置，比如packhead长度
	private Map iso8583FieldAttrs = new HashMap();	//所有域配置，key:Integer,fieldNo;value:Iso8583FieldAttr

	public Iso8583BaseCfg getBaseCfg() {
		return baseCfg;
	}

	public Map getIso8583FieldAttrs() {
		return iso8583FieldAttrs;
	}

	public void setBaseCfg(Iso8583BaseCfg baseCfg) {
		this.baseCfg = baseCfg;
	}

	public void setIso8583FieldAttrs(Map iso8583FieldAttrs) {
		this.iso8583FieldAttrs = iso8583FieldAttrs;
	}
}
