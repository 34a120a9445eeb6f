/*
 * Shows a blocking consent dialog and, if the user refuses, a second dialog asking them to stay;
 * the two alternate until the user either agrees or confirms exit. The outcome reaches the caller
 * only through PrivacyCallback, with false for agree and true for exit. The consent text contains
 * two clickable links built by createLinkText, each opening WebActivity with a page index.
 */
package app.ui.reminder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.WebActivity;

import per.goweii.anylayer.AnyLayer;

public class PrivacyDialog {
    
    /**
     * Not called for the first refusal, only for the final agree or exit choice.
     */
    public interface PrivacyCallback {
        /**
         * @param isExit true for exit, false for agree
         */
        void onDecision(boolean isExit);
    }
    
    public static void showPrivacyDialog(Context context, PrivacyCallback callback) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_notice);
        // Both dismissal paths are off so the user must press one of the two buttons.
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));

        // Each button also dismisses this dialog, so only one decision is reported per dialog
        // shown.
        dialog.onClickToDismiss(R.id.tvKnow, (holder, view) -> {
            if (callback != null) callback.onDecision(false);
        });

        // Refusing reports nothing yet; it moves to the stay dialog.
        dialog.onClickToDismiss(R.id.tvRefuse, (holder, view) -> {
            showPrivacyStayDialog(context, callback);
        });

        // The text is built when the layout is bound, so the link spans are created with the same
        // context as the dialog.
        dialog.bindData(holder -> {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("为保证正常使用，需要获取部分权限并同意相关");
            builder.append(createLinkText(context, "《用户协议》", 1));
            builder.append("和");
            builder.append(createLinkText(context, "《隐私政策》", 2));
            builder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！");

            TextView tvContent = holder.getView(R.id.tvContent);
            // Without a link movement method the ClickableSpans would draw but never receive
            // clicks.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Hides the selection highlight that would otherwise flash over a tapped link.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(builder);
        });

        dialog.show();
    }
    
    /**
     * Second step after a refusal: its confirm button reopens a fresh consent dialog, and only its
     * refuse button reports exit.
     */
    public static void showPrivacyStayDialog(Context context, PrivacyCallback callback) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_notice_stay);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));

        dialog.onClickToDismiss(R.id.tvKnow, (holder, view) -> {
            showPrivacyDialog(context, callback);
        });

        dialog.onClickToDismiss(R.id.tvRefuse, (holder, view) -> {
            if (callback != null) callback.onDecision(true);
        });

        dialog.show();
    }
    
    @NonNull
    public static SpannableString createLinkText(Context context, String text, int pageIndex) {
        SpannableString spannableString = new SpannableString(text);
        LinkSpan linkSpan = new LinkSpan(
            context,
            ContextCompat.getColor(context, R.color.tv_ff4156),
            pageIndex
        );
        spannableString.setSpan(linkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    public static class LinkSpan extends ClickableSpan {
        
        public Context context;
        public int color;
        public int pageIndex;

        public LinkSpan(Context context, int color, int pageIndex) {
            this.context = context;
            this.color = color;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The index travels as the "pageValue" extra, which is how WebActivity receives which
            // page was tapped.
            context.startActivity(new Intent(context, WebActivity.class).putExtra("pageValue", pageIndex));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(color);
            paint.setUnderlineText(true);
            paint.clearShadowLayer();
        }
    }
}
