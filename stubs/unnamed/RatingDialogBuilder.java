// Small working replacement of a rating-dialog builder. It hands on to the platform's AlertDialog:
// icon, title, message, three buttons and their colours; show() shows it.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class RatingDialogBuilder {
    /** How the buttons are laid out; the platform dialog lays them out in a row. */
    public enum ButtonLayout {
        HORIZONTAL
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private String title;
    private String message;
    private Integer titleColor;
    private Integer messageColor;
    private Integer buttonColor;

    public RatingDialogBuilder(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    /** Title colour, as a colour resource id. */
    public RatingDialogBuilder setTitleColor(int titleColorRes) {
        this.titleColor = ContextCompat.getColor(context, titleColorRes);
        return this;
    }

    /** Message colour, as a colour value. */
    public RatingDialogBuilder setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    /** Button text colour, as a colour resource id. */
    public RatingDialogBuilder setButtonColor(int buttonColorRes) {
        this.buttonColor = ContextCompat.getColor(context, buttonColorRes);
        return this;
    }

    public RatingDialogBuilder setIcon(Drawable icon) {
        builder.setIcon(icon);
        return this;
    }

    public RatingDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public RatingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** The positive button. */
    public RatingDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** The neutral button. */
    public RatingDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** The negative button. */
    public RatingDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog, shows it and returns it. */
    public AlertDialog show() {
        builder.setTitle(colored(title, titleColor));
        builder.setMessage(colored(message, messageColor));
        AlertDialog dialog = builder.create();
        dialog.show();
        if (buttonColor != null) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                    DialogInterface.BUTTON_NEGATIVE}) {
                dialog.getButton(which).setTextColor(buttonColor);
            }
        }
        return dialog;
    }

    private static CharSequence colored(String text, Integer color) {
        if (text == null || color == null) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
