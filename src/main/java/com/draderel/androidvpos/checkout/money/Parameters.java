/*
 * Holds the checkout settings for one bill type and works out how much is still owed once member
 * payments are taken off. init must run first: it picks the type name, reads each payment switch
 * from permissions through a static tag table, and builds the member, normal and mobile groups.
 * setAmt then takes the preferential amount off the total and deducts coupon, point, stored value
 * and mother-card amounts in that order. isNeedPw reads the limits those steps leave in
 * memberGroup. One shared instance keeps the state from the last init between calls.
 */
package com.draderel.androidvpos.checkout.money;

import android.text.TextUtils;

import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.checkout.money.group.MemberGroup;
import com.draderel.androidvpos.checkout.money.group.MobileGroup;
import com.draderel.androidvpos.checkout.money.group.NormalGroup;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计算参数
 */
public class Parameters {

    private static final String TAG = "Parameters";
    public static final int OFF = 0;//不使用会员系统
    public static final int CK_EXPRESS_CONSUME = 1;//快速消费 
    public static final int CK_ADD_VALUE = 2;//快速充值 
    public static final int CK_GOODS_CONSUME = 6;//商品消费 
    public static final int CK_COUNT_ADD_FAST = 4;//快速计次
    public static final int CK_COUNT_ADD_RULE = 401;
    public static final int CK_ADD_MEMBER = 501;
    public static final int CK_MODIFY_MEMBER = 502;//修改会员信息
    public static final int CK_DELAY_MEMBER = 503;//延期
    
	
	/**
	 * Maps bill type codes to permission type names; the three member-edit codes share
	 * "AddMember", and any code not in the map leaves typeName null.
	 */
	private static Map<Integer,String> checkoutType = new HashMap<Integer, String>(6);
	
	private static String[][] memberSubPermitions;
	
	private static String[] typenames;
	
	
	static {
		checkoutType.put(CK_EXPRESS_CONSUME, "ManuelPoint");
		checkoutType.put(CK_ADD_VALUE, "AddValue");
		checkoutType.put(CK_GOODS_CONSUME, "MemberConsume");
		checkoutType.put(CK_COUNT_ADD_FAST, "CountAdd");
		checkoutType.put(CK_COUNT_ADD_RULE, "Parameter");
		checkoutType.put(CK_ADD_MEMBER, "AddMember");
		checkoutType.put(CK_MODIFY_MEMBER, "AddMember");
		checkoutType.put(CK_DELAY_MEMBER, "AddMember");



		
		// Column order here fixes the index x that isOn looks up; each later row gives, for one
		// type name, the permission key behind each tag, or a literal "true"/"false" that skips
		// the permission lookup.
		final String tagList[] = new String[]  {
				"isCashOn", "isBankOn", "isOtherOn", "isAlipyOn", "isWechatOn","isUnionpayOn","isBestpayOn","isWechatSet",
				"isAlipaySet","isUnionpaySet","isBestpaySet","isCouponOn","isPointOn","isValueOn",
                "name"};
		
		memberSubPermitions = new String[][] {
			tagList,
			{"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" , 
		      	  "IsAlipay","IsUnionpay" ,"IsBestpay","UseCoupon","IsPointConsume","IsValuePay",
		      	  "ManuelPoint"},	
			{"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" , 
		      	  "IsAlipay","IsUnionpay" ,"IsBestpay","false","false","false","AddValue"},	
		    {"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" , 
		      	  "IsAlipay","IsUnionpay" ,"IsBestpay","UseCoupon","IsPointConsume","IsValuePay","MemberConsume"},
	        {"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" , 
		      	  "IsAlipay","IsUnionpay" ,"IsBestpay","UseCoupon","IsPointConsume","IsValuePay","CountAdd"},  
		    {"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" , 
		      	  "IsAlipay","IsUnionpay" ,"IsBestpay","UseCoupon","IsPointConsume","IsValuePay","Parameter"}, 
            {"IsCashPay", "IsBankPay", "IsOtherPay" , "IsOpenAlipay" ,"IsOpenWeixinpay","IsOpenUnionpay" ,"IsOpenBestpay","IsWeixinpay" ,
                    "IsAlipay","IsUnionpay" ,"IsBestpay","false","false","false","AddMember"},
		};
		

	   // Order must match rows 1 to 6 of memberSubPermitions, because isOn uses position here plus
	   // one as the row index.
	   typenames = new String[]{"ManuelPoint", "AddValue",  "MemberConsume","CountAdd","Parameter","AddMember"};
	   
	   tags = array2List(memberSubPermitions[0]);
	   names = array2List(typenames);
	}
	

	/**
	 * COUPON, POINT and VALUE are bit flags: setAmt takes them as reson, and isReject tests them
	 * against the group's mutex value.
	 */
	public static final int COUPON = 0x0002;//代金券(优惠券)
    private int billtype ;
	public  static final int POINT = 0x0008;//积分兑换
    public  static final int VALUE = 0x0010;//储值金额
	
	public static final int PAY_TYPE_CASH=1;
	public static final int PAY_TYPE_BAIDU = 9;//保留字段
	public static final int PAY_TYPE_BANKACCOUNT=4;
	public static final int PAY_TYPE_OTHER=6;
	public static final int PAY_TYPE_ALIPY=7;
	public static final int PAY_TYPE_BANKCARD=8;
	public static final int PAY_TYPE_WECHAT = 10;
	public static final int PAY_TYPE_BEST = 20;
	public static final int PAY_TYPE_MOBILE=25;
	public static final int PAY_TYPE_UNION=19;

	//payType 是否可用
	//    条件： 系统参数控制   会员支付方式   和支付方式激活状态
	public boolean isCashOn,isBankOn,isOtherOn,isAlipyOn,isWechatOn,isUnionpayOn,isBestpayOn;
	
	public boolean isWechatSet,isAlipaySet,isUnionpaySet,isBestpaySet;
	
	//会员专用 
	public boolean isCouponOn,isPointOn,isValueOn;
	 
	public boolean isMotherCardOn;
	
	
	/**
	 * Last pay type saved for normal mode, or -1 when nothing is cached; passed to NormalGroup as
	 * its starting choice.
	 */
	private int lastPayType_normal ;
	
	public String totalMoney,preferential,shouldPay;
	
	public String typeName;
	
	public boolean modifyTotalMoney;

	/**
	 * Raw "Mutex" permission value, handed to MemberGroup, which derives the tag value that
	 * isReject tests.
	 */
	private String memberTagValue;
	
	//会员模式各项数据控制。
	public  MemberGroup memberGroup =null;
    //普通模式各项数据控制。
	public NormalGroup normalGroup = null;
	
	//移动模式控制。
	public MobileGroup mobileGroup = null;
	
	private static List<String> tags;
	
	private static List<String> names;

	private static ArrayList array2List(String[] str){
		ArrayList<String> tags = new ArrayList<String>(str.length);
		for(int i=0;i<str.length;i++) {tags.add(str[i]); }
		return tags;
	}

	private static Parameters parameters;
	/**
	 * Creates the instance on first call and returns the same one afterwards, so fields set by the
	 * last init are seen by every caller.
	 */
	public static Parameters getInstance() {
		if(parameters==null){
			parameters = new Parameters();
		}
		return parameters;
	}

	/**
	 * Example: tag "isPointOn" is column 12 and "MemberConsume" is names index 2, so y is 3 and
	 * the cell "IsPointConsume" is looked up under MemberConsume; for "AddValue" the cell is
	 * "false", so it returns false directly. Tags not in the list, such as "IsModifyTotalMoney",
	 * or an unknown typeName, are looked up under their own name.
	 */
	private boolean isOn(String tag) {
		int x = tags.indexOf(tag);
		int y = names.indexOf(typeName)+1;
		
		String value = null;
		if(x<0 || y<=0) {
		  value=Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, tag);
		}else{
		  value = memberSubPermitions[y][x];
		  if(value.equals("true")) return true;
		  if(value.equals("false")) return false;
		  value=Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, value);
		}
		// Boolean.valueOf gives true only for "true" ignoring case, so a null or other value
		// counts as off.
		return Boolean.valueOf(value);
	}
		
	/**
	 * True only when current and togo differ and both have all their bits in val. With val 0x0018,
	 * current POINT and togo VALUE it returns true; with val 0x0008 it returns false, since the
	 * VALUE bit is missing.
	 */
	private static boolean isReject(int current,int togo,int val) {
		if(current==togo) return false;
		if((val & current)!=current) return false;
		if((val & togo)==togo) return true;
		return false;
	}
	
	public String get(String tag) {
		// Calls toString on the lookup result, so a null result throws here.
		return Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, tag).toString();
	}


	/**
	 * Must run before initMemberInfo, setAmt or isNeedPw, because those use memberGroup, which is
	 * null until the end of this method.
	 */
	public void init(int billType){
    	billtype = billType;
		typeName = checkoutType.get(billType);
		int machineModel =BaseApplication.getApplication().getMachineModel();


		isCashOn = isOn("isCashOn");
		isBankOn = isOn("isBankOn");
		isOtherOn = isOn("isOtherOn");
		isAlipyOn = isOn("isAlipyOn");
		isWechatOn= isOn("isWechatOn");
		isUnionpayOn =  isOn("isUnionpayOn");
		isBestpayOn = isOn("isBestpayOn");

		/**
		 * 移动
		 */
		isWechatSet= isOn("isWechatSet");
		
		isAlipaySet= isOn("isAlipaySet");
		
		isUnionpaySet=  isOn("isUnionpaySet");
		
		isBestpaySet = isOn("isBestpaySet");
		
		isCouponOn = isOn("isCouponOn");
		isPointOn = isOn("isPointOn");
		isValueOn = isOn("isValueOn");
		// Always read under "Parameter", whatever the bill type.
		isMotherCardOn = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsHaveMotherPayPackage"));


		modifyTotalMoney = isOn("IsModifyTotalMoney");
		memberTagValue=get("Mutex");

		// Builds the cache key; CK_ADD_VALUE with type "AddValue" reads
		// "recharge_pref_AddValue_normal", and every other bill type uses the "normal_" prefix.
		String originalpay = billType==CK_ADD_VALUE?"recharge_":"normal_";
		
		lastPayType_normal = CacheUtils.getInt(BaseApplication.getApplication(), originalpay+"pref_"+typeName+"_normal", -1);

		memberGroup = new MemberGroup(memberTagValue,isCouponOn,isPointOn,isValueOn,isMotherCardOn);
		normalGroup = new NormalGroup(isCashOn,isBankOn,isOtherOn,machineModel,lastPayType_normal);
	    mobileGroup = new MobileGroup(isWechatOn,isWechatSet,isAlipyOn,isAlipaySet,isUnionpayOn,isUnionpaySet,isBestpayOn,isBestpaySet);
	 
    }

	/**
	 * A null bean leaves the group and all amounts as they were; otherwise limits are refreshed
	 * and recomputed with reson 0.
	 */
	public void initMemberInfo(ConsumeParameterBean bean,String preferential){
		if(bean==null) return;
		memberGroup.freshParamter(bean);
		setAmt(bean.getRealmoney(),preferential,0);
	}

	/**
	 * Checks coupon, points, stored value and mother card in that order and returns true at the
	 * first match; the amount checks use the final limits set by the last setAmt.
	 */
	public  boolean isNeedPw(){
		//包含优惠券   积分支付
		if(isCouponOn && memberGroup.ison && memberGroup.couponPayment.isOn()
				&& Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, "CouponUsedNeedPwd"))){
			return true;
		}
		if(isPointOn && memberGroup.ison &&  memberGroup.pointPayment.isOn()
				&& Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, "PointConsumeNeedPwd")) ){
			return true;
		}
		//储值支付超过免密额度
		if(isValueOn && memberGroup.ison  &&  memberGroup.valuePayment.isOn()){
			String maxValueForNoSecret = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName, "MaxValueForNoSecret");
			// Needs a password only when a no-secret limit is set and strcompareTo2 holds between
			// the stored-value amount to be used and that limit.
			if(!StringUtils.isEmpty(maxValueForNoSecret) && ArithHelper.strcompareTo2(memberGroup.valuePayment.finalValueMax, maxValueForNoSecret)){
					return true;
			}
		}
		//复合支付
		if(isMotherCardOn && memberGroup.ison && memberGroup.motherPayment.isOn()
				&& memberGroup.motherPayment.IsCanUsedMothCardPay){
			String maxValueForNoSecret = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), typeName,"MaxValueForNoSecret");
			if(!StringUtils.isEmpty(maxValueForNoSecret) && ArithHelper.strcompareTo2(memberGroup.motherPayment.finalPay, maxValueForNoSecret)){
					return true;
			}
		}
		return false;
	}

	/**
	 * shouldPay starts as sum less preferential at two places: sum "100.00" with preferential "10"
	 * gives "90.00". reson picks the path: 0 resets all member payments, COUPON resets group 1,
	 * and POINT or VALUE first drops payments that clash.
	 */
	public void setAmt(String sum,String preferential,int reson){
		totalMoney = sum;
		this.preferential = preferential;

		shouldPay = sum;

		if(!TextUtils.isEmpty(preferential)) {
			shouldPay = ArithHelper.strSub1(sum, preferential, 2);
		}

		// Runs before the deductions so that a payment rejected by the mutex value is off when its
		// limit is worked out.
		if(reson == POINT || reson == VALUE){
			if(memberGroup.couponPayment.isOn() && isReject(reson,0x0002,memberGroup.getTagvalue())  ){
				memberGroup.resetAllExcept(0x0002);
			}

			if(memberGroup.pointPayment.isOn() && isReject(reson, POINT,memberGroup.getTagvalue())  ){
				memberGroup.reset((short)2);
			}
			if(memberGroup.valuePayment.isOn() && isReject(reson, VALUE,memberGroup.getTagvalue()) ){
				memberGroup.reset((short)3);
			}
		}

		// A reson other than 0, COUPON, POINT or VALUE runs no deduction, so shouldPay stays sum
		// less preferential.
		switch (reson){
			case 0://会员撤回所有，当前价格
					memberGroup.reset();
					shouldPay = calCoupon(shouldPay); //根据可用资金算可用优惠券。
					shouldPay = calPoint(shouldPay);  //根据可用资金算可用积分。
					shouldPay = calValue(shouldPay);  //根据可用资金算可用储值。
					shouldPay = calMother(shouldPay);
				break;
			case 0x0002:
				memberGroup.reset((short)1);
				shouldPay = calCoupon(shouldPay); //根据可用资金算可用优惠券。
				shouldPay = calPoint(shouldPay);  //根据可用资金算可用积分。
				shouldPay = calValue(shouldPay);  //根据可用资金算可用储值。
				shouldPay = calMother(shouldPay);
				break;
			case VALUE:
			case POINT:
				shouldPay = calCoupon(shouldPay); //根据可用资金算可用优惠券。
				shouldPay = calPoint(shouldPay);  //根据可用资金算可用积分。
				shouldPay = calValue(shouldPay);  //根据可用资金算可用储值。
				shouldPay = calMother(shouldPay);
				break;
		}

		// Sets shouldPay to "0.00" when strcompareTo against "0.00" does not hold.
		if(!ArithHelper.strcompareTo(shouldPay,"0.00")){
			shouldPay = "0.00";
		}
	}

	/**
	 * Keeps stored value and mother card from both applying: preferMother turns stored value off,
	 * otherwise mother card is turned off, before the normal recalculation.
	 */
	public void setAmt(String sum,String preferential,int reson,boolean preferMother){
		if(preferMother){
			if(memberGroup.valuePayment.isOn()) {
				memberGroup.valuePayment.setOn(false);
			}
		}else{
			if(memberGroup.motherPayment.isOn()) {
				memberGroup.motherPayment.setOn(false);
			}
		}

		setAmt(sum,preferential,reson);
	}


	/**
	 * 计算 优惠券(根据使用优惠券最大额度 和 当前支付所需)
	 * @param ori  当前未论目前 优惠券 积分 储值 或 哪个选中  就是 商品金额合计
	 * @return    减去使用优惠券后的 价格
	 */
	private String calCoupon(String ori) {
		// Cap is ori times CouponConsumeMaxRate: with ori 90.00 and rate 0.5 it is 45.00, and
		// couponMoneyMax replaces it when strcompareTo(45.00, couponMoneyMax) holds.
		// finalCouponMax is set even while the coupon payment is off, but only an active coupon
		// lowers the amount passed on.
		String result = ori;
		if(isCouponOn && memberGroup.ison){
			String  percentResult = ArithHelper.strMul2(ori, memberGroup.couponPayment.CouponConsumeMaxRate,2);
			if(ArithHelper.strcompareTo(percentResult, memberGroup.couponPayment.couponMoneyMax)){
				result = ArithHelper.strSub1(ori, memberGroup.couponPayment.couponMoneyMax,2);
				memberGroup.couponPayment.finalCouponMax = memberGroup.couponPayment.couponMoneyMax;
			}else{
				result = ArithHelper.strSub1(ori,percentResult,2);
				memberGroup.couponPayment.finalCouponMax = percentResult;
			}
		}

		return (isCouponOn && memberGroup.ison && memberGroup.couponPayment.isOn()) ? result : ori;
	}


	private String calPoint(String ori) {
		// Returns ori unchanged when available points or the member-point threshold is empty, and
		// also when any step throws.
		String result = ori;
		try {
			//可用积分充足
			if(TextUtils.isEmpty(memberGroup.pointPayment.avaliablePoint)) {
				return ori;
			}
			if(TextUtils.isEmpty(memberGroup.pointPayment.CanPaidPointForMemberPoint)){
				return ori;
			}
			boolean	condition1 =ArithHelper.strcompareTo2(memberGroup.pointPayment.avaliablePoint,memberGroup.pointPayment.CanPaidPointForMemberPoint);
			// Threshold test uses the whole total less preferential, not ori, so coupons taken
			// earlier do not count against it.
			String subString = ""+totalMoney; // 在未输入优惠金额的时候，不减去优惠金额
			if(!TextUtils.isEmpty(preferential)) {
				subString = ArithHelper.sub(totalMoney, preferential).setScale(2).toString();
			}
			boolean condition2= ArithHelper.strcompareTo2(subString, memberGroup.pointPayment.CanPaidPointForConsumeValue);
			memberGroup.pointPayment.setCondition(condition1, condition2);

			if(condition1 && condition2){
				if(isPointOn && memberGroup.ison) {
					// Point money is ori times PaidMoneyMaxRate, rounded down, replaced by maxAmt
					// when strcompareTo holds; it is worked out only when both conditions pass.
					String percentResult= ArithHelper.strMul2_Down(ori, memberGroup.pointPayment.PaidMoneyMaxRate,2);

					if(ArithHelper.strcompareTo(percentResult,memberGroup.pointPayment.maxAmt)){
						memberGroup.pointPayment.pointMoneyMax = memberGroup.pointPayment.maxAmt;
						memberGroup.pointPayment.finalPointMax = memberGroup.pointPayment.pointMoneyMax;
					}else{
						//根据可用积分 算出可用 金额
						memberGroup.pointPayment.pointMoneyMax = percentResult;
						memberGroup.pointPayment.finalPointMax = percentResult;
					}
					result = ArithHelper.strSub(ori, memberGroup.pointPayment.pointMoneyMax,2);
				}
			}
		} catch ( Exception e) {
			e.printStackTrace();
			return ori;
		}
		return (isPointOn && memberGroup.ison && memberGroup.pointPayment.isOn()) ? result : ori;
	}


	/**
	 *  根据输入金额，和储值规则
	 * @param value  用于支付的金额
	 * @return 储值支付所需金额
	 */
	private String calValue(String value) {
		// Stored value covers up to valueMoneyMax: if strcompareTo(value, max) holds the remainder
		// is value less max, otherwise value is covered in full and "0.00" remains.
		String result = value;
		if(isValueOn && memberGroup.ison) {
			if (ArithHelper.strcompareTo(value, memberGroup.valuePayment.valueMoneyMax)) {
				//如果用于支付金额大于 储值支付的最大金额
				result = ArithHelper.strSub(value, memberGroup.valuePayment.valueMoneyMax,2);
				memberGroup.valuePayment.finalValueMax =  memberGroup.valuePayment.valueMoneyMax;
			} else {
				memberGroup.valuePayment.finalValueMax = value;
				result ="0.00";
			}
		}
		return (isValueOn && memberGroup.ison && memberGroup.valuePayment.isOn()) ? result : value;
	}

		//useMother
	private String calMother(String value) {
		// Same as calValue, using moneyMax and finalPay, but only when the member may pay by
		// mother card; the amount is deducted only while the mother payment is on.
		String result = value;
		if(isMotherCardOn && memberGroup.ison) {
				if(memberGroup.motherPayment.IsCanUsedMothCardPay){
					if (ArithHelper.strcompareTo(value, memberGroup.motherPayment.moneyMax)) {
						//如果用于支付金额大于 复合支付的最大金额
						result = ArithHelper.strSub(value, memberGroup.motherPayment.moneyMax,2);
						memberGroup.motherPayment.finalPay =  memberGroup.motherPayment.moneyMax;
					} else {
						memberGroup.motherPayment.finalPay = value;
						result ="0.00";
					}
				}
		}
		return (isMotherCardOn && memberGroup.ison && memberGroup.motherPayment.isOn() &&
				memberGroup.motherPayment.IsCanUsedMothCardPay) ? result : value;
	}
}
