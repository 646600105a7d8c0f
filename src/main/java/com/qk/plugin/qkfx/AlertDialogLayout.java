/*
 * Builds a vertical notice card in code, on a white rounded background. The card has a centered
 * title, a grey message, and a blue full-width bar whose text carries the close button's id. The
 * constructor adds the parts in that order. The title and message helpers each create a fresh view
 * and keep it in a public field. A non-empty message replaces the default text and gets a copy
 * hint, and a long press copies text to the clipboard and shows a toast. All sizes go through
 * dip2px and px2dp, which scale by the display density of the constructor's context.
 */
package com.qk.plugin.qkfx;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ViewConstructor") class AlertDialogLayout extends LinearLayout {

    /**
     * Id given to the bottom bar's TextView, so the view can be found with findViewById on this
     * layout.
     */
    public final static int close_btn = 10004;
    private Context context;
    public TextView titleTextView;
    public TextView contentTextView;

    /**
     * Same view as contentTextView; the constructor keeps this private reference for the
     * long-press handler and the later text and layout changes.
     */
    private TextView content;

    @SuppressLint("SetTextI18n")
    public AlertDialogLayout(final Context context, final String contentMsg) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(getContentBackground());
        addView(getTitle("温馨提示"));
        content = getContent("由于游戏运营调整,新角色暂时无法进行游戏,给您带来不便敬请见谅。");
        // With contentMsg null or empty, the default text and the px2dp(28) size from getContent
        // remain; otherwise the size drops to px2dp(20).
        if (!TextUtils.isEmpty(contentMsg)) {
            content.setText(contentMsg + "(长按文字可以自动复制)");
            content.setTextSize(px2dp(20));
        }
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies contentMsg as passed, not the shown text with the hint appended, or the
                // default message when contentMsg is null or empty.
                ClipData clipData = ClipData.newPlainText("text", TextUtils.isEmpty(contentMsg) ? content.getText() : contentMsg);
                cm.setPrimaryClip(clipData);
                Toast.makeText(context, "文本已复制", Toast.LENGTH_LONG).show();
                return true;
            }
        });
        content.setLineSpacing(1, 1.2f);
        // Replaces the margins set in getContent. Top and bottom are first shrunk by px2dp and
        // then grown by dip2px, so at density 2, px2dp(12)=6 and dip2px(6)=12 pixels.
        LayoutParams layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, px2dp(12), 20, px2dp(30));
        content.setLayoutParams(layoutParams);
        addView(content);
        addView(getButton("退出游戏"));
    }


    @SuppressLint("SetTextI18n")
    private RelativeLayout getButton(String text) {
        RelativeLayout buttonLayout = new RelativeLayout(context);
        buttonLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView buttonTextView = new TextView(context);
        buttonTextView.setId(close_btn);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // These margins are raw pixels; they are not passed through dip2px.
        layoutParams.setMargins(0, 15, 0, 15);
        buttonTextView.setLayoutParams(layoutParams);
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setTextColor(Color.parseColor("#FFFFFF"));
        buttonTextView.setTextSize(px2dp(36));
        buttonTextView.setText(text);
        // This background rounds only the bottom corners, so the bar fits the card's rounded
        // bottom edge.
        buttonLayout.setBackground(getContentBackground("#3131DD"));
        buttonLayout.addView(buttonTextView);
        return buttonLayout;
    }

    /**
     * 240dp wide, wrap-content tall, no margins; WRAP_CONTENT survives dip2px because negative
     * values pass through unchanged.
     */
    public LinearLayout.LayoutParams getMyLayoutParams() {
        return createLayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
    }

    /**
     * All six arguments are in dp and converted with dip2px. MATCH_PARENT and WRAP_CONTENT are
     * negative and come back as is, so they can be passed directly.
     */
    public LinearLayout.LayoutParams createLayoutParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(dip2px(width), dip2px(height));
        localLayoutParams.setMargins(dip2px(left), dip2px(top), dip2px(right), dip2px(bottom));
        return localLayoutParams;
    }

    @SuppressLint("SetTextI18n")
    public RelativeLayout getTitle(String text) {
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, 10, 0, 15);
        titleTextView.setLayoutParams(layoutParams);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextColor(Color.parseColor("#303030"));
        titleTextView.setTextSize(px2dp(36));
        titleTextView.setText(text);
        titleLayout.addView(titleTextView);
        return titleLayout;
    }


    private Drawable getContentBackground(String color) {
        int radius = dip2px(5);
        int colorValue = Color.parseColor(color);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(colorValue);
        gd.setCornerRadius(radius);
        // setCornerRadii overrides the uniform radius just set. Its pairs run top-left, top-right,
        // bottom-right, bottom-left, so only the two bottom corners are rounded.
        gd.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        return gd;
    }

    public TextView getContent(String text) {
        // Each call replaces contentTextView; the margins set here are overwritten by the
        // constructor.
        contentTextView = new TextView(context);
        LayoutParams layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 0, 20, 0);
        contentTextView.setLayoutParams(layoutParams);
        contentTextView.setTextColor(Color.parseColor("#757575"));
        contentTextView.setTextSize(px2dp(28));
        contentTextView.setText(text);
        return contentTextView;
    }

    private Drawable getContentBackground() {
        int radius = dip2px(5);
        int colorValue = Color.parseColor("#FFFFFF");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(colorValue);
        gd.setCornerRadius(radius);
        return gd;
    }

    /**
     * Divides by density and rounds half up: 36 at density 3 gives 36/3+0.5=12.5, cast to 12. If
     * the density can't be read, the input is returned truncated.
     */
    public int px2dp(float px) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        return (int) (px / scale + 0.5f);
    }

    /**
     * Multiplies by density and rounds half up: 20dp at density 2 gives 40.5, cast to 40. Zero and
     * negative values, such as MATCH_PARENT (-1) and WRAP_CONTENT (-2), come back unchanged.
     */
    public int dip2px(float dp) {
        if (dp <= 0.0F) {
            return (int) dp;
        }
        float scale = this.context.getResources().getDisplayMetrics().density;
        return (int) (0.5F + dp * scale);
    }

}
