/*
 * Collects the string and integer constants shared by the protocol classes: kvs key names,
 * permission names, extra names, action names and numeric request codes. The only state is
 * SpecialKeys, which the static initializer fills once when the class loads.
 */
package com.dalsalin.pay.sdk.protocol;

import java.util.HashSet;
import java.util.Set;

public class Key {

    /**
     * A public set of ten of the kvs key names, filled in the block below; REMARKS and
     * EXTERNAL_OPERATOR_ID are not members. Lookups use string equality, so a key must match the
     * constant's text exactly, case included, e.g. "APPName" and not "appname".
     */
    public static Set<String> SpecialKeys = new HashSet<String>();
    /**
     * The block reads constants that are declared further down. This works because they are static
     * final String literals, which Java treats as constant variables and inlines, so none of them
     * is null here.
     */
    static
    {
        SpecialKeys.add(Key.PAN);
        SpecialKeys.add(Key.APP_NAME);
        SpecialKeys.add(Key.PRINT_ARTERTRANS);
        SpecialKeys.add(Key.CERT_INFO);
        SpecialKeys.add(Key.SIGN_INFO);
        SpecialKeys.add(Key.PAN_WHITELIST);
        SpecialKeys.add(Key.PAN_BLACKLIST);
        SpecialKeys.add(Key.GETPAN);
        SpecialKeys.add(Key.INVOICE_INFO);
        SpecialKeys.add(Key.EWALLET_CODE);
    }
    // 扩展参数
    public static final String EXTERNAL_OPERATOR_ID       = "ex-operatorid"; // 操作员号

    /**
     * Permission strings follow the com.dalsalin.pay.permission.<NAME> pattern, with NAME matching the
     * ACTION_ suffix. GETPAN and SENDMERCHANTINFO have no matching action.
     */
    public static final String PERMISSION_GETMERCHANTINFO = "com.dalsalin.pay.permission.GETMERCHANTINFO"; // 权限
    public static final String PERMISSION_SENDMERCHANTINFO= "com.dalsalin.pay.permission.SENDMERCHANTINFO"; // 权限
    public static final String PERMISSION_SALE            = "com.dalsalin.pay.permission.SALE";            // 消费权限
    public static final String PERMISSION_SALEVOID        = "com.dalsalin.pay.permission.SALEVOID";        // 撤销消费权限
    public static final String PERMISSION_REFUND          = "com.dalsalin.pay.permission.REFUND";          // 退货权限
    public static final String PERMISSION_PREAUTH         = "com.dalsalin.pay.permission.PREAUTH";         // 预授权权限
    public static final String PERMISSION_PREAUTHVOID     = "com.dalsalin.pay.permission.PREAUTHVOID";     // 预授权撤销权限
    public static final String PERMISSION_PREAUTHCOMPLETE = "com.dalsalin.pay.permission.PREAUTHCOMPLETE"; // 预授权完成权限
    public static final String PERMISSION_PREAUTHCOMPLETEVOID = "com.dalsalin.pay.permission.PREAUTHCOMPLETEVOID"; // 预授权完成撤销权限
    public static final String PERMISSION_TRANSQUERY      = "com.dalsalin.pay.permission.TRANSQUERY";      // 交易查询权限
    public static final String PERMISSION_TRANSPRINT      = "com.dalsalin.pay.permission.TRANSPRINT";      // 交易打印权限
    /**
     * A permission string, distinct from the kvs key Key.GETPAN ("getpan") that shares its suffix.
     */
    public static final String PERMISSION_GETPAN          = "com.dalsalin.pay.permission.GETPAN";          // 获取卡号

    public static final String EXTRA_REQUEST              = "request-cpos";
    public static final String EXTRA_RESPONE              = "response-cpos";

    public static final String EXTRA_MERCHANTCONFIG       = "merchantconfig";

    /**
     * The EXTRA_ transaction names equal the ACTION_ suffix in lower case, e.g. ACTION_SALEVOID
     * ends in SALEVOID and EXTRA_SALEVOID is "salevoid". GETMERCHANTINFO has no such counterpart;
     * EXTRA_MERCHANTCONFIG uses a different word.
     */
    public static final String EXTRA_SALE                 = "sale";
    public static final String EXTRA_REFUND               = "refund";
    public static final String EXTRA_TRANSQUERY           = "transquery";
    public static final String EXTRA_SALEVOID             = "salevoid";
    public static final String EXTRA_TRANSPRINT           = "transprint";
    public static final String EXTRA_PREAUTH              = "preauth";
    public static final String EXTRA_PREAUTHVOID          = "preauthvoid";
    public static final String EXTRA_PREAUTHCOMPLETE      = "preauthcomplete";
    public static final String EXTRA_PREAUTHCOMPLETEVOID  = "preauthcompletevoid";

    public static final String ACTION_GETMERCHANTINFO     = "com.dalsalin.pay.action.GETMERCHANTINFO"; // 获取商户信息
    public static final String ACTION_SALE                = "com.dalsalin.pay.action.SALE";            // 消费
    public static final String ACTION_REFUND              = "com.dalsalin.pay.action.REFUND";          // 退款
    public static final String ACTION_TRANSQUERY          = "com.dalsalin.pay.action.TRANSQUERY";      // 交易查询
    public static final String ACTION_SALEVOID            = "com.dalsalin.pay.action.SALEVOID";        // 消费撤销
    public static final String ACTION_TRANSPRINT          = "com.dalsalin.pay.action.TRANSPRINT";        // 交易打印
    public static final String ACTION_PREAUTH             = "com.dalsalin.pay.action.PREAUTH";        // 预授权
    public static final String ACTION_PREAUTHVOID         = "com.dalsalin.pay.action.PREAUTHVOID";        // 预授权撤销
    public static final String ACTION_PREAUTHCOMPLETE     = "com.dalsalin.pay.action.PREAUTHCOMPLETE";        // 预授权完成
    public static final String ACTION_PREAUTHCOMPLETEVOID = "com.dalsalin.pay.action.PREAUTHCOMPLETEVOID";        // 预授权完成撤销

    //                                       STARTER  +  OPCODE
    public static final int REQUEST_CODE_SALE     = 0x1000 | 0x0001;
    /**
     * Each code ORs the 0x1000 base with a per-transaction opcode, so SALE is 0x1001 (4097),
     * REFUND 0x1003 (4099) and PREAUTHCOMPLETEVOID 0x1009 (4105). The opcodes do not follow the
     * ACTION_ declaration order: SALEVOID is 2, but REFUND, declared before it, is 3.
     */
    public static final int REQUEST_CODE_REFUND   = 0x1000 | 0x0003;
    public static final int REQUEST_CODE_TRANSQUERY  = 0x1000 | 0x0004;
    public static final int REQUEST_CODE_SALEVOID    = 0x1000 | 0x0002;  // 主交易撤销
    public static final int REQUEST_CODE_TRANSPRINT = 0x1000 | 0x0005;  // 交易打印
    public static final int REQUEST_CODE_PREAUTH    = 0x1000 | 0x0006;  // 预授权
    public static final int REQUEST_CODE_PREAUTHVOID = 0x1000 | 0x0007;  // 预授权撤销
    public static final int REQUEST_CODE_PREAUTHCOMPLETE = 0x1000 | 0x0008;  // 预授权完成
    public static final int REQUEST_CODE_PREAUTHCOMPLETEVOID = 0x1000 | 0x0009;  // 预授权完成撤销

    /**
     * Merchant info uses opcode 0x0100, giving 0x1100 (4352), well apart from the transaction
     * codes 0x1001 to 0x1009.
     */
    public static final int REQUEST_CODE_MERCHHANTINFO = 0x1000 | 0x0100;

    /**
     * kvs key names follow. Their text mixes case and separators ("APPName", "invoice-info",
     * "printAfterTrans"), so callers should use these constants rather than retype the strings.
     */
    public static final String APP_NAME       = "APPName";      // Value: String
    // 应用名
    public static final String PAN            = "pan";          // Value: String
    // 银行卡号
    public static final String GETPAN         = "getpan";
    public static final String INVOICE_INFO   = "invoice-info";
    public static final String PRINT_ARTERTRANS = "printAfterTrans";
    // 是否交易后打印
    public static final String CERT_INFO      = "cert"; // Value: String
    // 商户证书
    public static final String SIGN_INFO      = "sign";
    public static final String PAN_WHITELIST  = "panwhitelist";
    public static final String PAN_BLACKLIST  = "panblacklist";
    /**
     * The only key in this block that is not added to SpecialKeys.
     */
    public static final String REMARKS        = "remarks";
    public static final String EWALLET_CODE = "eWalletCode";
}
