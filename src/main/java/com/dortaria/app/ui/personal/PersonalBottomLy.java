/*
 * Builds the profile list in code. For each title in the section-title array it adds a bold
 * header, then one white text row for each string in the matching row array. Section and row
 * indexes come from array order, and each section's row list is built once and shared by that
 * section's click handlers. Only section 0 gets an extra right-hand label in its header. Clicks go
 * to the listener if one is set and are dropped otherwise.
 */
package com.dortaria.app.ui.personal;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.ui.personal.bean.PersonalMainListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sectioned list of the profile tab: 0 orders (with an "all orders" label), 1 service,
 * 2 settings, 3 about. Taps report the section's rows, the section and the row.
 */
public class PersonalBottomLy extends LinearLayout {
    /**
     * Indexed by section number; a title array longer than this one throws
     * ArrayIndexOutOfBoundsException while the view is built.
     */
    private static final int[] SECTION_ROWS = {R.array.personal_order_rows, R.array.personal_service_rows,
            R.array.personal_setting_rows, R.array.personal_about_rows};
    private final int pad;
    private OnPersonalMainListtClickListener listener;

    public PersonalBottomLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 14 dp converted to pixels, for example 28 px at density 2.0; it is used as text padding
        // and as the gap above each header.
        pad = (int) (14 * getResources().getDisplayMetrics().density);
        String[] titles = getResources().getStringArray(R.array.personal_section_titles);
        for (int section = 0; section < titles.length; section++) {
            addSection(section, titles[section]);
        }
    }

    public void setOnPersonalMainListtClickListener(OnPersonalMainListtClickListener listener) {
        this.listener = listener;
    }

    private void addSection(final int section, String title) {
        final List<PersonalMainListItemBean> rows = new ArrayList<>();
        for (String row : getResources().getStringArray(SECTION_ROWS[section])) {
            rows.add(new PersonalMainListItemBean(row));
        }
        LinearLayout header = new LinearLayout(getContext());
        TextView tvTitle = text(title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width with weight 1 lets the title take the leftover space, pushing the section 0
        // label to the right end.
        header.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (section == 0) {
            TextView tvAll = text(getContext().getString(R.string.personal_all_order));
            tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_personal_top_no_login_content));
            tvAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the whole row list of section 0 with no row position.
                        listener.OnPersonalMainItemRightContentLableClickListener(rows, section);
                    }
                }
            });
            header.addView(tvAll);
        }
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = pad;
        addView(header, headerParams);
        for (int i = 0; i < rows.size(); i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            TextView tvRow = text(rows.get(i).getTitle());
            tvRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnPersonalMainItemClickListener(rows, section, position);
                    }
                }
            });
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A 1 px top margin leaves a thin gap between consecutive rows.
            rowParams.topMargin = 1;
            addView(tvRow, rowParams);
        }
    }

    private TextView text(String content) {
        TextView tv = new TextView(getContext());
        tv.setText(content);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_content));
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public interface OnPersonalMainListtClickListener {
        void OnPersonalMainItemClickListener(List<PersonalMainListItemBean> lists, int section, int position);

        void OnPersonalMainItemRightContentLableClickListener(List<PersonalMainListItemBean> lists, int section);
    }
}
