package com.dorsaza.upos.sdk.packet.iso8583.enumerate;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583FieldAttr;

import org.dom4j.Attribute;

/**
 * The attributes a field element of the layout XML may carry, each setting one part of the
 * field's Iso8583FieldAttr. Enum values are written as their names in any case ("llvar", "Left").
 */
public enum FieldAttrType implements ActionEnumBase {
    BIT_NO(Iso8583FieldAttr.KEY_BIT_NO) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setBitNo(toInt(attr));
        }
    },
    TYPE(Iso8583FieldAttr.KEY_TYPE) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setType(toEnum(FieldType.class, attr));
        }
    },
    LENGTH(Iso8583FieldAttr.KEY_LENGTH) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setLength(toInt(attr));
        }
    },
    PADDING_DIRECT(Iso8583FieldAttr.KEY_PADDING_DIRECT) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setPaddingDirection(toEnum(PaddingDirection.class, attr));
        }
    },
    PADDING_CHAR(Iso8583FieldAttr.KEY_PADDING_CHAR) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setPaddingChar(attr.getValue());
        }
    },
    SEND_FMT(Iso8583FieldAttr.KEY_SEND_FMT) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setSendFmt(toEnum(FieldFormat.class, attr));
        }
    },
    RECV_FMT(Iso8583FieldAttr.KEY_RECV_FMT) {
        public void apply(Iso8583FieldAttr field, Attribute attr) {
            field.setRecvFmt(toEnum(FieldFormat.class, attr));
        }
    };

    private final String attrName;

    private FieldAttrType(String attrName) {
        this.attrName = attrName;
    }

    public abstract void apply(Iso8583FieldAttr field, Attribute attr);

    /**
     * The type of an attribute name, or null for a name the layout does not know.
     */
    public static FieldAttrType fromName(String name) {
        for (FieldAttrType type : values()) {
            if (type.attrName.equals(name)) {
                return type;
            }
        }
        return null;
    }

    private static int toInt(Attribute attr) {
        try {
            return Integer.parseInt(attr.getValue().trim());
        } catch (NumberFormatException e) {
            throw new Iso8583Exception(attr.getName() + "#" + "属性配置错!");
        }
    }

    private static <E extends Enum<E>> E toEnum(Class<E> type, Attribute attr) {
        try {
            return Enum.valueOf(type, attr.getValue().trim().toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new Iso8583Exception(attr.getName() + "#" + "属性配置错!");
        }
    }
}
