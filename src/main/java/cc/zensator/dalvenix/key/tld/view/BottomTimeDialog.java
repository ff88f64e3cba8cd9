/*
 * Lets the user pick an expiry date from a year wheel and a day-of-year wheel, or tick the
 * long-term box. The year wheel's listener rebuilds the day list for the chosen year and keeps the
 * selected position. The years list runs alongside the year wheel's texts, so confirm can turn the
 * wheel position back into a number. Confirm passes the date string or LONG_TIME to the listener
 * and then dismisses the dialog.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.wheel.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog for the driving licence's expiry date: a year wheel and a day wheel
 * ("MM-dd" of that year), or "长期" for a licence without end. Confirm hands "yyyy-MM-dd" or
 * "长期" to the listener.
 */
public class BottomTimeDialog extends Dialog {

    /** Years offered, from this year on. */
    private static final int YEARS = 30;
    /**
     * Public so that callers can compare the string passed to choose with this value.
     */
    public static final String LONG_TIME = "长期";

    @BindView(R.id.loopview1)
    LoopView yearView;
    @BindView(R.id.loopview2)
    LoopView daysView;
    @BindView(R.id.rb_long_time)
    CheckBox rbLongTime;

    private final BottomTimeListener listener;
    /**
     * Holds the year numbers in the same order as the wheel's texts, so years.get(index) gives the
     * year without parsing the "年" suffix.
     */
    private final List<Integer> years = new ArrayList<>();

    public interface BottomTimeListener {
        void choose(String time);
    }

    public BottomTimeDialog(Context context, BottomTimeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_time);
        // Binding has to follow setContentView, because the wheels and the check box are found in
        // that layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Combined with bottom gravity, this makes the dialog a full-width strip at the bottom
            // of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        List<String> yearTexts = new ArrayList<>();
        for (int i = 0; i < YEARS; i++) {
            years.add(thisYear + i);
            yearTexts.add((thisYear + i) + "年");
        }
        yearView.setItems(yearTexts);
        yearView.setListener(index -> {
            // the day list follows the year (29 February only in leap years)
            int day = daysView.getSelectedItem();
            List<String> days = daysOf(years.get(index));
            daysView.setItems(days);
            // The clamp keeps the position valid: the last day of a leap year is position 365, and
            // in a 365-day year that becomes 364.
            daysView.setCurrentPosition(Math.min(day, days.size() - 1));
        });
        daysView.setItems(daysOf(thisYear));
        // DAY_OF_YEAR starts at 1 while list positions start at 0, so 1 January selects position
        // 0.
        daysView.setCurrentPosition(today.get(Calendar.DAY_OF_YEAR) - 1);
    }

    /**
     * "MM-dd" of every day of the year.
     */
    private static List<String> daysOf(int year) {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar first leaves no time of day behind from getInstance.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        // Adding days ends the loop when the calendar rolls into the next year, giving 365 or 366
        // entries.
        while (calendar.get(Calendar.YEAR) == year) {
            // The format pads with zeros, so the fifth of March becomes "03-05".
            days.add(String.format(Locale.CHINA, "%02d-%02d", calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @OnClick(R.id.confirm)
    void onClick(View view) {
        // When the long-term box is ticked, the wheels are ignored.
        if (rbLongTime.isChecked()) {
            listener.choose(LONG_TIME);
        } else {
            // Builds "yyyy-MM-dd" from the year number, a dash and the selected "MM-dd" text.
            listener.choose(years.get(yearView.getSelectedItem()) + "-" + daysView.getSelectedText());
        }
        dismiss();
    }
}
