/*
 * Shows a centered, full-width dialog with the app's icon and name, a guide button and a close
 * button. The guide button enables the feature at once when the default data is already agreed,
 * and otherwise starts the consent flow through CallShowUtils.showDataGuide. Either control then
 * notifies the optional listener and dismisses the dialog.
 */
package org.welberia.callshow.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.manager.LockerManager;

import org.welberia.callshow.CallShowManager;
import org.welberia.callshow.R;
import org.welberia.callshow.util.UiUtils;

/*
 * 进行GDPR引导的，权限引导的弹窗
 * */
public final class CallShowPermissionDialog extends Dialog implements View.OnClickListener {

    private ImageView appIconView;
    private ImageView closeButton;
    private TextView appNameView;
    private TextView guideButton;

    private Context context;

    /**
     * Always applies the call_show_dialog style, since the themed constructor is private.
     */
    public CallShowPermissionDialog(Context context) {
        this(context, R.style.call_show_dialog);
    }

    private CallShowPermissionDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.call_show_g_permission_guide);
        Window window = getWindow();
        // 布局居中
        window.setGravity(Gravity.CENTER);
        // 设置弹窗宽度充满屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        guideButton = findViewById(R.id.call_show_guide_button);
        closeButton = findViewById(R.id.call_show_close_guide);
        appNameView = findViewById(R.id.call_show_app_name);
        appIconView = findViewById(R.id.call_show_app_icon);

        appIconView.setImageDrawable(UiUtils.getAppIcon(context));
        appNameView.setText(UiUtils.getAppName(context));

        guideButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Touches outside the dialog do not close it; only the two controls or a cancel close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Optional callback run after any control is clicked and before dismiss; when it is null, no
     * callback runs.
     */
    DialogClickListener listener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The agreement check runs on each click, so consent saved after the dialog opened is
        // still seen here.
        if (id == R.id.call_show_guide_button) {
            if (LockerManager.isAgreed(context, "", CallShowUtils.getDefaultIds())) {
                CallShowManager.enable(context);
            } else {
                CallShowUtils.showDataGuide(context);
            }
        }
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    public interface DialogClickListener {
        void onClick();
    }
}
