/*
 * Looks up goods by barcode and adds them to the list held by the hosting ConsumAct. Codes come
 * from the camera through ScanManager or from the text field and search button, and getGoodsItem
 * looks each one up through ConsumModel. A found item goes to addGoods, which merges it into the
 * shared list by guid and sku_guid, reports the added count to ConsumAct and refreshes
 * ScanListAdapter. Goods that need a SKU choice but carry no skuguid are held in goodsBean while
 * getSKU fetches their options and SKUV2 shows a dialog of up to three tag groups. Tag clicks run
 * checkSelect to match a rule, and confirm clones goodsBean with that rule's SKU fields and passes
 * it back to addGoods.
 */
package com.draderel.androidvpos.consume.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.ConsumModel;
import com.draderel.androidvpos.consume.ConsumModelImpl;
import com.draderel.androidvpos.consume.adapter.GoodsListAdapter;
import com.draderel.androidvpos.consume.adapter.ScanListAdapter;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.SKUBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;
import com.draderel.androidvpos.widget.DeleteRecyclerView.DividerItemDecoration;
import com.draderel.androidvpos.widget.ScanImageView;
import com.draderel.androidvpos.widget.StatisFlowLayout;
import com.draderel.androidvpos.widget.TagItem;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScanListener so that ScanManager sends decoded results to scanResult and failures to
 * scanError.
 */
public class ScanFragment extends BaseFragment implements ScanListener,
        View.OnClickListener {

	private static final String TAG = "jack";
	private SurfaceView sfvPreview;
	private ScanManager scanManager;
	private View rlContainer;
	private View rlScanframe;
	private ScanImageView imgScanframe;
	private ImageView imgLine;
	private EditText edtCode;
	
	private RecyclerView lvGoods;
	private Button btnSearch;
	private ScanListAdapter adapter;
	/**
	 * Rows shown by the adapter, one per guid and sku_guid pair; addGoods merges counts into a
	 * matching row instead of adding a second one, and refreshListView updates rows in place.
	 */
	private List<GoodsBean> list = new ArrayList<>();

	private ConsumModel model;

	/**
	 * SKU data of the dialog now open; checkSelect looks up its rule map.
	 */
	private SKUBean data;
	/**
	 * Rule matched by the current tag selection, or null until one matches; SKUV2 resets it for
	 * each new dialog, and confirm does nothing while it is null.
	 */
	private SKUBean.SkuRuleListBean selectItem;
	/**
	 * Goods waiting for a SKU choice, set by addGoods before the SKU request; the dialog shows its
	 * details and confirm clones it.
	 */
	GoodsBean goodsBean;

	/**
	 * Tag items of the first three groups of sku_list, by position; initSKUData refills them for
	 * each dialog.
	 */
	private List<TagItem> skuList1 = new ArrayList<>();
	private List<TagItem> skuList2 = new ArrayList<>();
	private List<TagItem> skuList3 = new ArrayList<>();
	
	@Override
	protected void initData() {
		// Uses lvGoods, edtCode and btnSearch, which only initView assigns, so initView must have
		// run first.
		model = new ConsumModelImpl();
		adapter = new ScanListAdapter(mActivity, list);
		lvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
		lvGoods.setItemAnimator(new DefaultItemAnimator());
		lvGoods.addItemDecoration(
				new DividerItemDecoration(mActivity, 1));
		lvGoods.setAdapter(adapter);
		
		btnSearch.setOnClickListener(this);
		edtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Handles the send or done IME action, or an Enter key on key down; any other
				// action returns false so the default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event
								.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
					// The text is selected so that the next code typed or pasted replaces it.
					edtCode.selectAll();
					String barCode = edtCode.getText().toString();
					if (!StringUtils.isEmpty(barCode)) {
						getGoodsItem(barCode);
					} else {
						ShowToast("条形码编码不能为空!");
					}
					return true;
				}

				return false;
			}
		});

	}

	public void initScanManager() {
		scanManager.onResume();
		imgScanframe.setVisibility(View.GONE);
	}

	@Override
	protected View initView() {
		// Keeps the screen on while the camera preview is shown.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		View view = View.inflate(mActivity, R.layout.fragment_consum_scan, null);
		sfvPreview = (SurfaceView) view.findViewById(R.id.scan_sfv_preview);
		rlContainer = view.findViewById(R.id.scan_rl_container);
		rlScanframe = view.findViewById(R.id.scan_rl_scanframe);
		imgLine = (ImageView) view.findViewById(R.id.scan_img_line);
		imgScanframe = (ScanImageView) view
				.findViewById(R.id.scan_img_scanframe);
		// ALL_MODE with this listener makes the manager report each decode to scanResult and each
		// failure to scanError.
		scanManager = new ScanManager(mActivity, sfvPreview, rlContainer,
				rlScanframe, imgLine, ScanManager.ALL_MODE, this);

		lvGoods = (RecyclerView) view.findViewById(R.id.scan_lv_goods);
		edtCode = (EditText) view.findViewById(R.id.scan_edit_code);
		btnSearch = (Button) view.findViewById(R.id.scan_btn_search);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with initScanManager in onResume, so the scanner runs only while the fragment is
		// resumed.
		scanManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		initScanManager();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_btn_search:
			String barCode = edtCode.getText().toString();
			if (!StringUtils.isEmpty(barCode)) {
				getGoodsItem(barCode);
			} else {
				ShowToast("条形码编码不能为空!");
			}
			break;
		default:
			break;
		}
	}

	private void getGoodsItem(String code) {
		// Every outcome of the lookup closes the loading dialog and calls startScan, so scanning
		// resumes whether the item was found, rejected or the request failed.
		showDialoge("加载中...", true);
		model.GetGoodsItem(code, new CallbackListener<GoodsBean>() {
			@Override
			public void onSuccess(GoodsBean Data) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dissMissDialoge();
				startScan();
				// With flag -1 the count is checked against chainstorenumber parsed as a double;
				// for example, count 5 against stock "3" shows the low-stock toast and nothing is
				// added.
				if (Data.getFlag() == -1 && Data.getCount() > Double.parseDouble(Data.getChainstorenumber())) {
					ShowToast("库存不足");
					return;
				}
				addGoods(Data);
			}

			@Override
			public void onFail(String message) {
				dissMissDialoge();
				ShowToast(message);
				startScan();
			}

			@Override
			public void onError() {
				dissMissDialoge();
				startScan();
			}
		});
	}

	/**
	 * SKU goods without a chosen skuguid are held in goodsBean and sent through getSKU and the
	 * dialog. Its confirm calls back here with skuguid filled in, so the second call takes the
	 * merge path.
	 */
	private void addGoods(GoodsBean goods) {
		if (goods.isIssku() && TextUtils.isEmpty(goods.getSkuguid())) {
			goodsBean = goods;
			String log = "刚刚开始得到的 sku  operateSKU: " + goodsBean.toString();
			getSKU(goods.getGuid());
			return;
		}
		// The activity gets this clone for an existing row, so changing its count leaves the
		// scanned bean untouched.
		GoodsBean g = goods.clone();
		boolean isExist = false;
		// A row matches on guid and on sku_guid compared with Utils.equals, so different SKUs of
		// the same goods stay in separate rows.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getGuid().equals(goods.getGuid())
					&& Utils.equals(list.get(i).getSku_guid(),goods.getSku_guid())
					) {
				isExist = true;
				double oldNum = list.get(i).getCount();
				double newNum = goods.getCount();
				// A count of -1 means "one more unit": the activity adds one to the cart and the
				// row takes the cart's count. The clone g, not the incoming bean, is set to 1.
				if (newNum == -1) {
					g.setCount(1);
					((ConsumAct) mActivity).addNum(g, 1);
				} else {
                    // Here the list entry is set to the sum and the activity adds the scanned
                    // amount. For example, old 2 plus new 3 stores 5 and calls addNum(g, 3).
                    newNum = ArithHelper.add(oldNum, newNum);
                    list.get(i).setCount(newNum);
					((ConsumAct) mActivity).addNum(g, goods.getCount());
				}
				break;
			}
		}

		if (!isExist) {
			// A new row never keeps -1: it starts at one unit, and the activity is given that same
			// count.
			if (goods.getCount() == -1) {
				goods.setCount(1);
			}
			list.add(goods);
            String add = "addGoods: 单个的 " + goods + "\t " + goods.getCount();
			((ConsumAct) mActivity).addNum(goods, goods.getCount());
		}

		// The adapter is given the same list object after every change.
		adapter.setList(list);
	}

	/**
	 * 更新操作的商品listView
	 */
	public void refreshListView(List<GoodsBean> selectList) {
		// Rows are matched on guid and sku_guid, so each SKU row of the same goods takes the count
		// and SKU fields only from its own entry in selectList.
		for (int i = 0; i < selectList.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				if (selectList.get(i).getGuid()
						.equals(list.get(j).getGuid())
						&& Utils.equals(selectList.get(i).getSku_guid(), list.get(j).getSku_guid())) {
					// Only the count and the four SKU fields are copied, so other fields of the
					// row, such as price, keep their values.
					list.get(j).setCount(selectList.get(i).getCount());

					list.get(j).setSku_guid(selectList.get(i).getSku_guid());
					list.get(j).setSkuguid(selectList.get(i).getSkuguid());
					list.get(j).setSku_item_text(selectList.get(i).getSku_item_text());
					list.get(j).setSkuitemtext(selectList.get(i).getSkuitemtext());
				}
			}
		}

		adapter.setList(list);
	}

	@Override
	public void scanResult(Result rawResult, Bundle bundle) {
		LogUtils.d("result=" + rawResult.getText());
		imgScanframe.setVisibility(View.VISIBLE);
		// The bundle may carry the captured frame under barcode_bitmap. If so, it is decoded and
		// copied to a mutable ARGB_8888 bitmap; if not, the frame image is set to null.
		byte[] barcode = bundle.getByteArray("barcode_bitmap");
		Bitmap barcodeBmp = barcode != null ? BitmapFactory.decodeByteArray(barcode, 0,	barcode.length, null).copy(Bitmap.Config.ARGB_8888, true) : null;
		imgScanframe.setImageBitmap(barcodeBmp);

		// The frame image stays visible until startScan hides it after the lookup returns.
		getGoodsItem(rawResult.getText());
	}

	@Override
	public void scanError(Exception e) {
		ShowToast(e.getMessage());
	}

	/**
	 * Called after every lookup outcome: it hides the captured barcode image and asks the scan
	 * manager to scan again.
	 */
	public void startScan() {
		imgScanframe.setVisibility(View.GONE);
		scanManager.reScan();
	}


	/**
	 * Builds a new dialog for each SKU response, binds its views into a
	 * GoodsListAdapter.Viewholder2 and fills up to three tag groups.
	 */
	public void SKUV2(SKUBean data) {
		this.data = data;
		this.selectItem = null;
		PopDialoge dialoge = new PopDialoge(getContext(), R.layout.goods_edit_dialoge_sku, R.style.PopDialoge );
		View view = dialoge.getView();


		final GoodsListAdapter.Viewholder2 viewholder2 = new GoodsListAdapter.Viewholder2();

		viewholder2.ivHead = (SimpleDraweeView) view.findViewById(R.id.ivHead);
		viewholder2.tvName = (TextView) view.findViewById(R.id.tvName);
		viewholder2.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
		viewholder2.tvStock = (TextView) view.findViewById(R.id.tv_stock);
		viewholder2.ivMinus = (ImageView) view.findViewById(R.id.iv_remove);
		viewholder2.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
		viewholder2.etNum = (EditText) view.findViewById(R.id.etNum);
		viewholder2.btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
		viewholder2.ivClose = (ImageView) view.findViewById(R.id.ivClose);
		viewholder2.layChoose = (LinearLayout) view.findViewById(R.id.layChoose);

		viewholder2.layFlow1 = (StatisFlowLayout) view.findViewById(R.id.layFlow1);
		viewholder2.layFlow2 = (StatisFlowLayout) view.findViewById(R.id.layFlow2);
		viewholder2.layFlow3 = (StatisFlowLayout) view.findViewById(R.id.layFlow3);
		viewholder2.lay1 = (LinearLayout) view.findViewById(R.id.lay1);
		viewholder2.lay2 = (LinearLayout) view.findViewById(R.id.lay2);
		viewholder2.lay3 = (LinearLayout) view.findViewById(R.id.lay3);
		viewholder2.tv1 = (TextView) view.findViewById(R.id.tv1);
		viewholder2.tv2 = (TextView) view.findViewById(R.id.tv2);
		viewholder2.tv3 = (TextView) view.findViewById(R.id.tv3);
		viewholder2.tvNums = (TextView) view.findViewById(R.id.tvNums);

		// Must run before the group setup below, which reads the three lists it refills.
		initSKUData(data);

		if (skuList1 != null && skuList1.size() > 0) {
			for (int i = 0; i < skuList1.size(); i++) {
				initSKU(skuList1, viewholder2.layFlow1, i, skuList1.get(i).getTagText());
			}
			viewholder2.lay1.setVisibility(View.VISIBLE);
			// skuList1 is only non-empty when sku_list has an entry at index 0, so get(0) is in
			// range; the same holds for indices 1 and 2 below.
			viewholder2.tv1.setText(data.getSku_list().get(0).getName());
		}
		if (skuList2 != null && skuList2.size() > 0) {
			for (int i = 0; i < skuList2.size(); i++) {
				initSKU(skuList2, viewholder2.layFlow2, i, skuList2.get(i).getTagText());
			}
			viewholder2.lay2.setVisibility(View.VISIBLE);
			viewholder2.tv2.setText(data.getSku_list().get(1).getName());
		}
		if (skuList3 != null && skuList3.size() > 0) {
			for (int i = 0; i < skuList3.size(); i++) {
				initSKU(skuList3, viewholder2.layFlow3, i, skuList3.get(i).getTagText());
			}
			viewholder2.lay3.setVisibility(View.VISIBLE);
			viewholder2.tv3.setText(data.getSku_list().get(2).getName());
		}

		this.goodsBean.setCount2(this.goodsBean.getCount());
		viewholder2.ivHead.setImageURI(Uri.parse(goodsBean.getImagepath()));
		viewholder2.tvName.setText(goodsBean.getName());
		viewholder2.tvDesc.setText(goodsBean.getSectionprice());
		viewholder2.tvDesc.setTextColor(getActivity().getResources().getColor(R.color.orangeText));
		// The quantity field always starts at 1, whatever count the scanned goods carried; confirm
		// reads its count from this field.
		viewholder2.etNum.setText("1");

		String names = GoodsListAdapter.getSKUNames(data.getSku_list());
		// The group-name prompt is shown only when getSKUNames returns non-blank text.
		if (!TextUtils.isEmpty(names.trim())){
			viewholder2.tvStock.setText("选择 " + names);
		}

		// Flag 1 shows a plain in-stock note. Any other flag shows chainstorenumber, in red when
		// strcompareTo of warnnumber against the stock holds and in black otherwise.
		if (this.goodsBean.getFlag() == 1) {
			viewholder2.tvNums.setText("(库存充足)");
		} else {
			String integer =  goodsBean.getChainstorenumber();
			viewholder2.tvNums.setText("(库存: " +  Utils.deductZeroAndPoint( goodsBean.getChainstorenumber()  ) + ")");
			viewholder2.tvNums.setTextColor(UIUtils.getColor(ArithHelper.strcompareTo(goodsBean.getWarnnumber(),integer)?R.color.redText:R.color.blackText));
			setTextColor(true, viewholder2);
		}

		// Each button and the text watcher call operateSKU with a type code and pass the dialog,
		// so that confirm can dismiss it.
		viewholder2.ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operateSKU((short) 0, null, viewholder2 , dialoge);
			}
		});
		viewholder2.ivMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operateSKU((short) 1, null, viewholder2 ,dialoge);
			}
		});

		viewholder2.etNum.addTextChangedListener(new ShortTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String count = s.toString();
				operateSKU((short) 3, count, viewholder2, dialoge);
			}
		});


		viewholder2.btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operateSKU((short) 4, null, viewholder2 , dialoge);
			}
		});
		viewholder2.ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialoge.dismiss();
			}
		});

		// Stored for checkSelect, which runs from tag clicks and has no other way to reach the
		// dialog views.
		this.viewholder2 = viewholder2;
		dialoge.show();
	}

	/**
	 * Views of the latest SKU dialog; null until the first one opens.
	 */
	private GoodsListAdapter.Viewholder2 viewholder2;

	/**
	 * Builds the lookup key by appending the value of the selected tag in each group, in group
	 * order; for example, values "red" and "L" give "redL". A group with a negative selected
	 * position adds nothing.
	 */
	private void checkSelect() {
		if (viewholder2 == null) {
			return;
		}
		int s1 = viewholder2.layFlow1.getSelectPos();
		int s2 = viewholder2.layFlow2.getSelectPos();
		int s3 = viewholder2.layFlow3.getSelectPos();
		String lastStr = "";
		if (s1 >= 0) {
			lastStr += skuList1.get(s1).getValue();
		}
		if (s2 >= 0) {
			lastStr += skuList2.get(s2).getValue();
		}
		if (s3 >= 0) {
			lastStr += skuList3.get(s3).getValue();
		}
		// When no rule has this key, selectItem becomes null and the dialog keeps the image and
		// price it last showed.
		selectItem = data.getSku_rule_list().get(lastStr);
		if (selectItem != null) {
			viewholder2.ivHead.setImageURI(Uri.parse(selectItem.getImg_path()));
			viewholder2.tvDesc.setText("¥ " + ArithHelper.show("" + selectItem.getPrice()));
			viewholder2.tvStock.setText("  ");
		}
	}

	/**
	 * All three lists are cleared first, so tags from an earlier dialog never carry over; groups
	 * after the third are ignored.
	 */
	private void initSKUData(SKUBean bean) {
		List<SKUBean.SkuListBean> list = bean.getSku_list();

		skuList1.clear();
		skuList2.clear();
		skuList3.clear();
		if (list == null) {
			return;
		}
		if (list.size() > 0) {
			skuList1.addAll(getItems(list.get(0)));
		}
		if (list.size() > 1) {
			skuList2.addAll(getItems(list.get(1)));
		}
		if (list.size() > 2) {
			skuList3.addAll(getItems(list.get(2)));
		}
	}

	// type: 0 加, 1 减, 3 输入, 4 确认
	private void operateSKU(short type, String count, final GoodsListAdapter.Viewholder2 viewholder, PopDialoge dialoge) {
		// s is the current quantity text; types 0 and 1 change it by one and write it back.
		String s = viewholder.etNum.getText().toString().trim();
		switch (type) {

			case 0:
				// For example, text 2 becomes 3.
				viewholder.etNum.setText(ArithHelper.add(s, "1").toString());
				break;

			case 1:
				// When the decremented value fails strcompareTo against 0, the field is reset to 1
				// instead.
				String result  = ArithHelper.sub(s,"1").toString();
				if (ArithHelper.strcompareTo(result, "0")) {
					viewholder.etNum.setText(ArithHelper.show(result));
				} else {
					viewholder.etNum.setText("1");
				}
				break;

			case 3:

				// Only the local copy gets the prefix, so ".5" is checked as "0.5" while the field
				// itself changes only if it needs truncating.
				if(count.startsWith(".")) {
					count = "0" + count;
				}

				// Empty input, or a value that fails strcompareTo2 against 0, is left as typed.
				if(StringUtils.isEmpty(count) || !ArithHelper.strcompareTo2(count,"0")){
					return;
				}

					if ( ! count.contains(".")) {
						return;
					}
					// 截取小数点 后两位
					int length = count.length() - 1 - count.indexOf(".");
					if (length <= 2) {
						return;
					}

					CharSequence charSequence = count.subSequence(0, count.indexOf(".") + (2 + 1));
					// Writing the field fires the watcher again; with two decimals left, that
					// second pass returns at the length check.
					viewholder.etNum.setText(charSequence);
					viewholder.etNum.setSelection(charSequence.length());
					return;

			case 4:

				// Confirm is ignored until the tag selection matches a rule.
				if (selectItem == null) {
					return;
				}
				String confirmLog = "onClick: ---confirm----" + selectItem.toString();
				GoodsBean bean = goodsBean.clone();
				// Adding 0 through ArithHelper turns the field's text into a number.
				double finallySkuCount = ArithHelper.add(viewholder.etNum.getText().toString().trim() , "0").doubleValue();
				String countLog = "operateSKU: finally count: "  + finallySkuCount;
				bean.setCount(finallySkuCount);

				// Both SKU id fields get the rule's sku_guid, so when it is non-empty the addGoods
				// call below skips the SKU request and merges by sku_guid.
				String  skuItemText = selectItem.getSku_guid();
				bean.setSku_guid(skuItemText);
				bean.setSkuguid(skuItemText);
				bean.setSku_item_text(selectItem.getSku_item_text());
				bean.setPrice(selectItem.getPrice()+"");
				String log = "最终得到选择的 sku  operateSKU: " + bean.toString();
				addGoods(bean);
				Utils.closeSoftInput(getContext(), viewholder.etNum);
				dialoge.dismiss();

				return;
		}
	}

	/**
	 * Inflates one tag view, stores it on its TagItem and inserts it at position index. The click
	 * handler walks the stored view of every item in the same group, so all items must be inflated
	 * before any click.
	 */
	private void initSKU(final List<TagItem> dataList, final StatisFlowLayout lay, final int index, String text) {
		View selectItem = LayoutInflater.from(getContext()).inflate(R.layout.statis_text_inflater, lay, false);
		TextView tvName1 = (TextView) selectItem.findViewById(R.id.statis_text);
		tvName1.setText(text);
		dataList.get(index).setmView(selectItem);
		selectItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the clicked tag is activated and shows its marker; the others are
				// deactivated and their markers hidden.
				for (int i = 0; i < dataList.size(); i++) {
					ImageView iv = (ImageView) dataList.get(i).getmView().findViewById(R.id.iv);
					final boolean select = (i == index);
					dataList.get(i).getmView().setActivated(select);
					iv.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
				}
				// The position is stored on the layout before checkSelect, which reads it back.
				lay.setSelectPos(index);
				checkSelect();
			}
		});

		lay.addView(selectItem, index);
	}

	/**
	 * Returns an empty list when the group has no sku entries. Null entries are skipped, but idx
	 * keeps the source index i, so after a skip idx no longer equals the item's position in the
	 * returned list.
	 */
	private List<TagItem> getItems(SKUBean.SkuListBean bean) {
		List<TagItem> list = new ArrayList<>();

		if (bean.getSku() == null || bean.getSku().size() <= 0) {
			return list;
		}

		for (int i = 0; i < bean.getSku().size(); i++) {
			TagItem item = new TagItem();
			item.setIdx(i);
			item.setTagCustomEdit(true);
			SKUBean.SkuListBean.SkuBean skuBean = bean.getSku().get(i);
			if (skuBean != null) {
				item.setTagText(skuBean.getText());
				item.setValue(skuBean.getValue());
				list.add(item);
			}

		}

		return list;
	}

	/**
	 * SKUV2 calls this with true when flag is not 1; false greys the texts and hides layChoose.
	 */
	private void setTextColor(boolean nowNumsEnough, final GoodsListAdapter.Viewholder2 viewholder) {
		if (nowNumsEnough) {
			viewholder.tvName.setTextColor(UIUtils.getColor(R.color.main_text_color));
			viewholder.tvDesc.setTextColor(UIUtils.getColor(R.color.orangeText));
			viewholder.tvStock.setTextColor(UIUtils.getColor(R.color.assist_text_color));
			viewholder.layChoose.setVisibility(View.VISIBLE);
		} else {
			viewholder.tvStock.setTextColor(UIUtils.getColor(R.color.gray_telephone));
			viewholder.tvName.setTextColor(UIUtils.getColor(R.color.gray_telephone));
			viewholder.tvDesc.setTextColor(UIUtils.getColor(R.color.gray_telephone));
			viewholder.layChoose.setVisibility(View.GONE);
		}
	}

	/**
	 * Expects goodsBean to be set already by addGoods, since SKUV2 reads it; a null payload shows
	 * a data error toast and no dialog opens.
	 */
	public void getSKU(String id) {
		showDialoge("获取SKU...");
		model.GetGoodsItemSkuInfo(id, new CallbackListener<ConsumJsonMessage<SKUBean>>() {
			@Override
			public void onSuccess(ConsumJsonMessage<SKUBean> Data) {
				dissMissDialoge();
				SKUBean bean = Data.getData();
				if (bean != null) {

					SKUV2(bean);

				} else {
					ShowToast("数据异常");
				}
			}

			@Override
			public void onFail(String message) {
				dissMissDialoge();
				showMsg(message);
			}

			@Override
			public void onError() {
				dissMissDialoge();
			}
		});
	}

}
