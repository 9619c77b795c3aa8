/*
 * Shows a bottom sheet listing the consent modules and data entries carried in the launching
 * intent, and records which entries the user accepts. onCreate flattens each module into a header
 * row followed by its data rows and wires the adapter to call back into this activity. Ticks on
 * single rows arrive through onConsentChanged, while the check-all box flips every optional row;
 * both keep selectedIds and allSelected in step. On agree, the choice is saved through
 * LockerManager, and the shared hang-up listener is registered or removed depending on whether the
 * default data is agreed and the guide switch is on.
 */
package org.welberia.callshow.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.LockerManager;
import com.zalrelin.manager.RouteManager;
import com.zalrelin.manager.api.ConsentItem;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.api.GdprModule;

import java.util.ArrayList;

import org.welberia.callshow.CallShowManager;
import org.welberia.callshow.R;
import org.welberia.callshow.prop.CallShowProp;

/**
 * show the data guide and user agreement
 */
public class CallShowDataGuideActivity extends Activity implements View.OnClickListener,
        CallShowDataAdapter.ConsentChangeListener {

    private Context context;
    private ArrayList<CallShowDataItem> items;
    /**
     * Mirrors the check-all box; it is updated only by that box's checked-change listener and is
     * read when the user agrees.
     */
    boolean allSelected;
    /**
     * Ids of the data rows the user has selected; created lazily, so it stays null until a row or
     * the check-all box is touched or agree is pressed.
     */
    private ArrayList<String> selectedIds;
    /**
     * Number of data rows flagged unnecessary across all modules, used as the target count for
     * ticking the check-all box.
     */
    private int unnecessaryCount = 0;
    private ExposedDataWrapper dataWrapper;
    private CheckBox checkAll;
    private CallShowDataAdapter adapter;
    private boolean guideSkipped;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each of the first two route checks ends creation without a layout when it fails.
        // super.onCreate is still called on every path, because the framework rejects an Activity
        // that returns from onCreate without it.
        boolean ready = RouteManager.isRouteReady(getApplicationContext());
        if (!RouteManager.checkRoute(this, getIntent(), ready, getClass().getName())) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (!RouteManager.checkRouteStrict(this, getIntent(), ready, getClass().getName())) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            return;
        }
        // A non-zero report flag closes the screen at once.
        if (FantasyRegionUtil.getReportFlag(this) != 0) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            super.finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_show_data_guide_layout);
        context = getApplicationContext();
        // The wrapper must be read under the same extra key that CallShowUtils.showDataGuide uses;
        // without modules there is nothing to show, so the activity closes.
        dataWrapper = getIntent().getParcelableExtra("");
        if (dataWrapper == null || dataWrapper.getModuleList() == null || dataWrapper.getModuleList().isEmpty()) {
            finish();
            return;
        }
        // Builds a flat list in display order: for module A with two entries and module B with
        // one, the rows are A, a1, a2, B, b1 at positions 0 to 4.
        items = new ArrayList<>();
        for (GdprModule module : dataWrapper.getModuleList()) {
            CallShowDataItem item = new CallShowDataItem();
            item.type = 0;
            item.moduleId = module.getModuleId();
            item.moduleDesc = module.getModuleDesc();
            item.dataList = module.getDataList();
            items.add(item);
            for (GdprModule.ModuleData data : module.getDataList()) {
                CallShowDataItem itemData = new CallShowDataItem();
                itemData.type = 1;
                itemData.moduleId = module.getModuleId();
                itemData.dataId = data.id;
                itemData.dataDesc = data.desc;
                itemData.unnecessary = data.unnecessary;
                if (data.unnecessary) {
                    unnecessaryCount++;
                }
                items.add(itemData);
            }
        }
        // Sizes the window to full width and 61% of the display height, docked at the bottom; on a
        // 2000 px tall display the height is (int)(2000 * 0.61) = 1220.
        final Window window = getWindow();
        if (window != null) {
            final WindowManager wm = getWindowManager();
            final Display display = wm.getDefaultDisplay();
            final Point point = new Point();
            display.getSize(point);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) (point.y * 0.61f));
            window.setGravity(Gravity.BOTTOM);
        }
        Button agree = findViewById(R.id.btn_agree);
        agree.setOnClickListener(this);
        Button disagree = findViewById(R.id.btn_disagree);
        disagree.setOnClickListener(this);
        checkAll = findViewById(R.id.call_show_check_data_all);
        checkAll.setOnClickListener(this);
        // CompoundButton toggles its checked state and fires this listener before the click
        // listener runs, so onClick already sees the new allSelected value.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allSelected = isChecked;
            }
        });

        recyclerView = findViewById(R.id.consent_feature_content_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallShowDataAdapter(items, context);
        // Rows report their tick changes back through onConsentChanged.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_agree) {
            // The feature is enabled before saving, whether the user accepted all or only part of
            // the data.
            CallShowManager.enable(context);
            ArrayList<ConsentItem> newItems = new ArrayList<>();
            // With check-all on, one ConsentItem per module lists every data id of that module,
            // including rows the user never ticked individually.
            if (allSelected) {
                for (GdprModule module : dataWrapper.getModuleList()) {
                    ConsentItem item = new ConsentItem();
                    item.moduleId = module.getModuleId();
                    ArrayList<String> dataIds = new ArrayList<>();
                    for (GdprModule.ModuleData data : module.getDataList()) {
                        dataIds.add(data.id);
                    }
                    item.dataIds = dataIds;
                    newItems.add(item);
                }
                Toast.makeText(context, R.string.call_show_data_agree_all_data_toast, Toast.LENGTH_SHORT).show();
            } else {
                // Otherwise a single ConsentItem carries the ids in selectedIds plus one fixed
                // entry; the entry is appended to selectedIds itself, and dataIds refers to that
                // same list.
                ConsentItem item = new ConsentItem();
                if (selectedIds == null) {
                    selectedIds = new ArrayList<>();
                }
                selectedIds.add("");
                item.moduleId = "";
                item.dataIds = selectedIds;
                newItems.add(item);
                Toast.makeText(context, R.string.call_show_data_agree_part_data_toast, Toast.LENGTH_SHORT).show();
            }
            LockerManager.saveAgreeData(context, newItems);
            // register or unregister the hang-up listener
            boolean guideSwitch = CallShowProp.getInstance(context).isGdprGuideEnabled();
            if (!LockerManager.isAgreed(context, "", CallShowUtils.getDefaultIds()) && guideSwitch) {
                Log.d("CallShow", "");
                if (HangUpMonitor.listener == null) {
                    HangUpMonitor.listener = new CallShowPhoneStateListener(context);
                }
                // Failures from the telephony service are logged and do not stop the activity from
                // closing.
                try {
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                            .listen(HangUpMonitor.listener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Exception e) {
                    Log.d("CallAdShowManager", "hangUpMonitorRegister: ", e);
                }
            } else {
                Log.d("CallShow", "initGPopupGuide: 不监听挂断电话的广播");
                if (HangUpMonitor.listener != null) {
                    try {
                        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                .listen(HangUpMonitor.listener, PhoneStateListener.LISTEN_NONE);
                    } catch (Exception e) {
                        Log.d("CallAdShowManager", "hangUpMonitorUnRegister: ");
                    }
                }
            }
            finish();
        } else if (id == R.id.btn_disagree) {
            // Disagree closes without saving anything or changing the feature state.
            finish();
        } else if (id == R.id.call_show_check_data_all) {
            // Only rows flagged unnecessary are changed. Each id is removed first and re-added
            // only when check-all is on, so repeating the toggle does not add a second copy of an
            // id.
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            for (CallShowDataItem item : items) {
                if (item.type == 1) {
                    if (item.unnecessary) {
                        selectedIds.remove(item.dataId);
                        if (allSelected) {
                            item.selected = true;
                            selectedIds.add(item.dataId);
                        } else {
                            item.selected = false;
                        }
                    }
                }
            }
            // Rebinds every row so the new selected flags show.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onConsentChanged(boolean selected, String dataId) {
        // Counts every selected data row and ticks check-all only when that count equals
        // unnecessaryCount; with three optional rows and two selected, 2 != 3, so the box clears.
        // setChecked fires the checked-change listener when the state changes, which updates
        // allSelected, but it does not fire onClick, so the rows are not reset.
        int checkedCount = 0;
        for (CallShowDataItem item : items) {
            if (item.type == 1) {
                if (item.selected) {
                    checkedCount++;
                }
            }
        }
        checkAll.setChecked(checkedCount == unnecessaryCount);
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        // selectedIds gains or loses the id after the box is updated; the list is created here if
        // no earlier step made it.
        if (selected) {
            selectedIds.add(dataId);
        } else {
            selectedIds.remove(dataId);
        }
    }
}
