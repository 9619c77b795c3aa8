/*
 * Builds the consent settings list at runtime. onCreate asks RouteRegistry for the items, passing
 * in the three listeners held as fields, and createRow turns each item into a plain view in the
 * same order. Toggles store their feature's allowed flag through FeatureChecker. Action rows clear
 * web data or open the privacy page, and the more-data row opens ManageGdprDataActivity.
 */
package com.renrenor.tools.booster.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.commonlib.recycler.RecyclerItem;
import com.renrenor.global.utils.UrlOpener;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.app.RouteRegistry;
import com.renrenor.tools.booster.ui.setting.ManageGdprDataActivity;
import com.route.helper.RouteHelper;
import com.ui.lib.consent.FeatureChecker;
import com.ui.lib.consent.item.ActionItem;
import com.ui.lib.consent.item.DetailItem;
import com.ui.lib.consent.item.MoreDataItem;
import com.ui.lib.consent.item.TitleItem;
import com.ui.lib.consent.item.ToggleItem;

/**
 * Consent list screen; opened with FROM_SOURCE 1 and the original intent when the feedback check fails.
 * Shows the settings list in order; a toggle stores its feature's switch, and turning feedback on
 * when opened from feedback opens the original intent.
 */
public class GdprListActivity extends Activity {

    /**
     * Stores the new state first. Only when feedback is turned on, this screen was opened from
     * feedback, and an original intent is attached does it open that intent and close; any other
     * change just stores the flag.
     */
    ToggleItem.SwitchListener toggleListener = new ToggleItem.SwitchListener() {
        @Override
        public void onSwitchChanged(ToggleItem item, boolean checked) {
            FeatureChecker.setFeatureAllowed(GdprListActivity.this, item.key, checked);
            // FROM_SOURCE reads as 0 when absent, so a screen opened without it never forwards.
            if (checked && "FeedBack".equals(item.key) && getIntent().getIntExtra("FROM_SOURCE", 0) == 1
                    && RouteHelper.wrap(getIntent()) != null) {
                startActivity(RouteHelper.wrap(getIntent()));
                finish();
            }
        }
    };

    /**
     * Keys other than these two are ignored. ClearWebData removes every cookie and all web
     * storage, and PersonalInfo opens the privacy page in an outside app through UrlOpener, which
     * does nothing if no app can open it.
     */
    ActionItem.ActionListener actionListener = new ActionItem.ActionListener() {
        @Override
        public void onAction(ActionItem item) {
            if ("ClearWebData".equals(item.key)) {
                CookieManager.getInstance().removeAllCookies(null);
                WebStorage.getInstance().deleteAllData();
            } else if ("PersonalInfo".equals(item.key)) {
                UrlOpener.openUrl(GdprListActivity.this, "http://policy.example/privacy.html");
            }
        }
    };

    MoreDataItem.ChangeListener moreDataListener = new MoreDataItem.ChangeListener() {
        @Override
        public void onChanged(MoreDataItem item) {
            // Any change reported by the more-data row opens the data management screen on top of
            // this one.
            startActivity(new Intent(GdprListActivity.this, ManageGdprDataActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr_list);
        LinearLayout rows = findViewById(R.id.gdpr_list_rows);
        // Rows are added in the order the registry returns the items, so that order is also the
        // order on screen.
        for (RecyclerItem item : RouteRegistry.buildSettingsItems(this, moreDataListener, toggleListener, actionListener)) {
            rows.addView(createRow(item));
        }
    }

    private View createRow(final RecyclerItem item) {
        // Converts 12 dp to pixels: at density 2.0 this gives 24 px, and at 1.5 it gives 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        if (item instanceof ToggleItem) {
            final ToggleItem toggle = (ToggleItem) item;
            Switch row = new Switch(this);
            row.setText(toggle.title);
            row.setPadding(0, padding, 0, padding);
            // The stored flag is shown before the change listener is attached, so this setChecked
            // does not store anything again.
            row.setChecked(FeatureChecker.isFeatureAllowed(this, toggle.key));
            row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Calls the listener carried by the item, not the toggleListener field
                    // directly.
                    toggle.listener.onSwitchChanged(toggle, isChecked);
                }
            });
            return row;
        }
        TextView row = new TextView(this);
        row.setPadding(0, padding, 0, padding);
        if (item instanceof TitleItem) {
            row.setText(((TitleItem) item).title);
            row.setTextSize(22);
            row.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (item instanceof DetailItem) {
            row.setText(((DetailItem) item).title);
            // Detail rows drop the vertical padding and are indented by twice the padding, 48 px
            // at density 2.0.
            row.setPadding(2 * padding, 0, 0, 0);
        } else if (item instanceof ActionItem) {
            final ActionItem action = (ActionItem) item;
            row.setText(action.title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.listener.onAction(action);
                }
            });
        } else if (item instanceof MoreDataItem) {
            final MoreDataItem moreData = (MoreDataItem) item;
            row.setText(moreData.title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreData.listener.onChanged(moreData);
                }
            });
        } else {
            // A divider.
            row.setPadding(0, 0, 0, 0);
            // Every item type not matched above is drawn as a 2 px grey line across the full
            // width, with its padding cleared.
            row.setBackgroundColor(Color.LTGRAY);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        }
        return row;
    }
}
