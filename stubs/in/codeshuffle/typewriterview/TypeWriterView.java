// Stand-in for the TypeWriterView library (in.codeshuffle.typewriterview), which the registry
// doesn't serve: a TextView that types a text one character at a time.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterView extends AppCompatTextView {

    public interface OnAnimationChangeListener {
        void onAnimationEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delay = 100;
    private OnAnimationChangeListener listener;

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds between two characters.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnAnimationChangeListener(OnAnimationChangeListener listener) {
        this.listener = listener;
    }

    public void animateText(String text) {
        setText("");
        typeFrom(text, 0);
    }

    private void typeFrom(String text, int index) {
        if (index < text.length()) {
            append(text.substring(index, index + 1));
            handler.postDelayed(() -> typeFrom(text, index + 1), delay);
        } else if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
