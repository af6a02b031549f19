/*
 * Common base for statistics screens. It reads a NewStatisticsBean from the launching intent,
 * creates the StatisticsModel and binds the drop-down menu declared in the shared layout.
 * Subclasses build their menu in initMenu and run the query in getStatisticsData, reading the
 * startDate, endData and condicton fields kept here. The two dialog helpers fill those fields,
 * from a date-time range picker or a shift-record picker, and then call getStatisticsData
 * themselves, so a subclass only has to invoke them from its period menu.
 */
package com.draderel.androidvpos.statistics;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.statistics.bean.NewStatisticsBean;
import com.draderel.androidvpos.statistics.dialog.PickShiftNoteDialog;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;
import com.draderel.androidvpos.widget.picktime.PickDateUtils;
import com.yyydjk.library.DropDownMenu;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseStatisticsAct extends BaseActivity {
    
    protected StatisticsModel model;

    /**
     * Filled in initData from the intent, and later supplies the menu lists and the shift records,
     * so anything using it must run after super.initData.
     */
    protected NewStatisticsBean newStatisticsBean;

    /**
     * Range bounds sent with custom and shift queries; the custom picker stores them URL-encoded,
     * while the shift dialog stores its values as given.
     */
    protected String startDate = "";
    protected String endData = "";

    /**
     * Set only by the shift dialog and never cleared here, so it keeps the last chosen shift after
     * the user switches to another period.
     */
    protected String condicton = "";

    @BindView(R.id.statistics_dropdownmenu)
    DropDownMenu mDropDownMenu;

    /**
     * Not bound by ButterKnife; a subclass must assign it from its own content view before any
     * response tries to show or hide it.
     */
    protected RelativeLayout rlEmpty;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistics_base;
    }

    @Override
    protected void initData() {
        model = new StatisticsModelImpl();

        // The launching intent must carry a bundle under "intent_bundle" with a parcelable under
        // "bean"; without the bundle this line fails on a null reference.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        newStatisticsBean = bundle.getParcelable("bean");
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    protected abstract void getStatisticsData();

    protected abstract void initMenu();


    protected void showCustomView() {
        PickDateUtils.showDatePickDialog(this, new OnSureLisener() {
            @Override
            public void onSure(Date startDate, Date endDate) {
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(startDate);

                // Fields are not zero-padded and the month is shifted from Calendar's 0-based
                // index, so March at 9:05 becomes "3" and "9:5" in "year-month-day|hour:minute".
                BaseStatisticsAct.this.startDate = String.format("%d-%d-%d|%d:%d",
                        startTime.get(Calendar.YEAR),
                        startTime.get(Calendar.MONTH) + 1,
                        startTime.get(Calendar.DAY_OF_MONTH),
                        startTime.get(Calendar.HOUR_OF_DAY),
                        startTime.get(Calendar.MINUTE));

                Calendar endTime = Calendar.getInstance();
                endTime.setTime(endDate);

                BaseStatisticsAct.this.endData = String.format("%d-%d-%d|%d:%d",
                        endTime.get(Calendar.YEAR),
                        endTime.get(Calendar.MONTH) + 1,
                        endTime.get(Calendar.DAY_OF_MONTH),
                        endTime.get(Calendar.HOUR_OF_DAY),
                        endTime.get(Calendar.MINUTE));

                // Encoding turns '|' into %7C and ':' into %3A; any exception is ignored and the
                // fetch still runs with whatever values the fields hold by then.
                try {
                    BaseStatisticsAct.this.startDate = URLEncoder.encode(BaseStatisticsAct.this.startDate, "UTF-8");
                    BaseStatisticsAct.this.endData = URLEncoder.encode(BaseStatisticsAct.this.endData, "UTF-8");
                } catch (Exception e) {
                }
                // Runs only after both bounds are updated, so the query never mixes a new start
                // with an old end.
                getStatisticsData();
            }
        });
    }

    protected void showShiftNote() {
        // The dialog lists the shift records carried in the intent bean.
        PickShiftNoteDialog dialog = new PickShiftNoteDialog(context, newStatisticsBean.getShiftDateRecode());
        dialog.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
            @Override
            public void sure(String conditon, String gobackstartdate, String gobackenddate) {

                // All three values are stored before the fetch because getStatisticsData reads
                // them from these fields rather than taking parameters.
                BaseStatisticsAct.this.condicton = conditon;

                BaseStatisticsAct.this.startDate = gobackstartdate;
                BaseStatisticsAct.this.endData = gobackenddate;
                getStatisticsData();
            }
        });
        dialog.show();
    }

}
