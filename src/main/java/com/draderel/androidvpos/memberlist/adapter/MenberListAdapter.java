/*
 * Lists members from a MemberListBean, one row per Member. getCount, getItem and getView all read
 * through memberListBean.getList(), so the rows follow whatever list the bean holds when the view
 * asks. Each row shows the lock icon, the true name (hidden when empty), the card number with an
 * NO. prefix and the avatar loaded by URI into a SimpleDraweeView. It ends with a spending summary
 * that setTextTotalMoney builds with the amount and the count coloured.
 */
package com.draderel.androidvpos.memberlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.bean.Member;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

public class MenberListAdapter extends BaseAdapter {
    private Context context;
    private MemberListBean memberListBean;

    public MenberListAdapter(Context context,MemberListBean memberListBean) {
        this.context = context;
        this.memberListBean=memberListBean;
    }
    /**
     * Colours the amount and the count by fixed offsets into the built text: the prefix 总支付金额 plus
     * colon and space is 7 characters, and the text between the amount and the count (元, four
     * spaces, 消费次数, colon, space) is 11. For amount 12.50 and count 3, the amount span is 7 to 12
     * and the count span 23 to 24. Changing either literal means changing these offsets.
     */
    private void setTextTotalMoney(String totalMoney,int Numbers,TextView tv) {
        String all = "总支付金额: " + totalMoney + "元    消费次数: " + Numbers + "次";
        SpannableStringBuilder builder = new SpannableStringBuilder(all);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color));
        builder.setSpan(yellowSpan, 7, 7 + totalMoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A second span object is needed because setting the same span object again would move it
        // instead of adding a second range.
        ForegroundColorSpan yellowSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color));
        int totalnum=7 + totalMoney.length() + 11;
        builder.setSpan(yellowSpan2, totalnum, totalnum + ("" + Numbers).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(builder);
    }
    @Override
    public int getCount() {
        return memberListBean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return memberListBean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.menberlist_item, null);
        }
        SimpleDraweeView iv_image = ViewHolderUtils.get(convertView, R.id.memberlist_img_head);
        TextView tv_name = ViewHolderUtils.get(convertView, R.id.memberlist_tv_name);
        TextView tv_cardId = ViewHolderUtils.get(convertView, R.id.memberlist_tv_cardid);
        TextView tvConsumeInfo = ViewHolderUtils.get(convertView, R.id.tvConsumeInfo);
        View ivLock = ViewHolderUtils.get(convertView, R.id.ivLock);

        Member member = memberListBean.getList().get(position);
        String trueName = member.getTrueName();
        // INVISIBLE keeps the lock's space in the layout, so rows line up whether or not the
        // member is locked.
        ivLock.setVisibility(member.isIslocked() ? View.VISIBLE : View.INVISIBLE);
        // A null or empty name hides the view with GONE; the other branch makes it visible again
        // in case a recycled row had it hidden.
        if(trueName!=null && trueName.length()>0){
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(member.getTrueName());
        }else{
            tv_name.setVisibility(View.GONE);
        }
        tv_cardId.setText("NO." + member.getCardId());

        iv_image.setImageURI(Uri.parse(member.getImagePath()));

        // The total is formatted to two decimals with the default locale before it is coloured, so
        // 12.5 becomes 12.50.
        setTextTotalMoney(String.format("%.2f",Double.valueOf(member.getTotalMoney())), member.getTotalExpenseNum(),tvConsumeInfo);

        return convertView;
    }
}
