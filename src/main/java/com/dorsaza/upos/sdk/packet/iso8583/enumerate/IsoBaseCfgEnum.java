/*
 * Maps a configuration element name to a parse action. Its single PackHead constant copies an
 * element's length attribute into the pack-head length of an Iso8583MessageAttr's base
 * configuration.
 */
package com.dorsaza.upos.sdk.packet.iso8583.enumerate;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583MessageAttr;

import org.dom4j.Attribute;
import org.dom4j.Element;

public enum IsoBaseCfgEnum implements ActionEnumBase {

    PackHead("PackHead") {
        public void paserAction(Iso8583MessageAttr baseCfg, Element node) {
            Attribute baseCfgNode = node.attribute("length");
            // A missing length attribute leaves the earlier length (0 by default) unchanged. A
            // non-numeric one makes Integer.valueOf throw NumberFormatException.
            if (baseCfgNode != null) {
                baseCfg.getBaseCfg().setLength(Integer.valueOf(baseCfgNode.getValue()));
            }
        }
    };

    String strCfg = null;

    private IsoBaseCfgEnum(String _strCfg) {
        this.strCfg = _strCfg;
    }

    public abstract void paserAction(Iso8583MessageAttr baseCfg, Element node);

    public static IsoBaseCfgEnum getIsoCfg(String _strCfg) {
        for (IsoBaseCfgEnum ibce : IsoBaseCfgEnum.values()) {
            if (ibce.strCfg.equals(_strCfg))
                return ibce;
        }
        // Returns null when no name matches, including for a null argument, so callers must check
        // before calling paserAction.
        return null;
    }
}
