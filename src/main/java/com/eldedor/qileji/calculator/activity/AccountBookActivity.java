/*
 * Lets the user build one signed decimal amount as text in tvMoney with an on-screen keypad, pick
 * one of fifteen categories from a grid, and choose a date. onCreate sets the layout, binds the
 * views, fills the category grid and shows today's date. Taps reach onViewClicked through the
 * listeners set up by the binding class; each tap either edits the tvMoney text or opens the date
 * picker. The picker then reports back through mFragmentCallback, which rewrites tvDate. The
 * amount exists only as the text of tvMoney, so every key reads it back and writes a new string.
 */
package com.eldedor.qileji.calculator.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.eldedor.qileji.R;
import com.eldedor.qileji.calculator.adapter.KindAdapter;
import com.eldedor.qileji.calculator.view.NoScrollGridView;
import com.eldedor.qileji.calculator.view.SublimePickerFragment;

import java.util.Calendar;

public class AccountBookActivity extends AppCompatActivity {
    @BindView(R.id.rb_expend)
    RadioButton rbExpend;
    @BindView(R.id.rb_income)
    RadioButton rbIncome;
    @BindView(R.id.rg_book)
    RadioGroup rgBook;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Supplies the category cells; each grid tap calls its setChecked(position) to mark the chosen
     * cell.
     */
    private KindAdapter adapter;
    /**
     * cal, month and day are read only in onCreate to show the opening date; the picker callback
     * uses its own local copies.
     */
    private Calendar cal;
    private String month;
    private String day;
    /**
     * Indexed by grid position together with colors, so both arrays must keep the same length (15)
     * and order, and a grid position of 15 or more would throw ArrayIndexOutOfBoundsException.
     */
    private String[] kinds = {"餐饮", "交通", "购物", "居家", "娱乐", "医疗", "教育", "人情", "节日", "社交", "保险", "汽车", "健康", "旅游", "其他"};
    /**
     * Color for the category at the same index in kinds; the tapped category's color is applied to
     * both the category label and the amount.
     */
    private int[] colors = {Color.parseColor("#71CFFF"), Color.parseColor("#23DDF9"), Color.parseColor("#39E7ED")
            , Color.parseColor("#39ED92"), Color.parseColor("#9FED39"), Color.parseColor("#EDD139")
            , Color.parseColor("#ED7D39"), Color.parseColor("#D7582C"), Color.parseColor("#ED4A39")
            , Color.parseColor("#ED39A3"), Color.parseColor("#6839ED"), Color.parseColor("#3989ED")
            , Color.parseColor("#238DF9"), Color.parseColor("#FF661A"), Color.parseColor("#666666")};
    /**
     * Last values delivered by the date picker; they keep their defaults (null, 0) until the user
     * confirms a picker.
     */
    SelectedDate mSelectedDate;
    int mHour, mMinute;
    String mRecurrenceOption;
    String mRecurrenceRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_book);
        // Must follow setContentView, because binding looks the annotated views up in the window's
        // view tree and fails if they are not there yet.
        ButterKnife.bind(this);
        adapter = new KindAdapter(this);
        gridView.setAdapter(adapter);
        // A tap at position 3, for example, checks cell 3, shows kinds[3] and paints both the
        // label and the amount in colors[3].
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setChecked(position);
                tvKind.setText(kinds[position]);
                tvKind.setTextColor(colors[position]);
                tvMoney.setTextColor(colors[position]);
            }
        });
        cal = Calendar.getInstance();//使用日历类
        month = String.valueOf((cal.get(Calendar.MONTH) + 1));//获取的月份是从0开始计数的
        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // On March 5, for example, month is "3" and day is "5", giving 3月5日; no zero padding is
        // added.
        tvDate.setText(month + "月" + day + "日");
    }

    /**
     * One handler for the whole keypad and both header icons, chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_canlender, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_again, R.id.bt_4
            , R.id.bt_5, R.id.bt_6, R.id.bt_plus, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_sub
            , R.id.bt_dot, R.id.bt_0, R.id.bt_clear, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_canlender:
                // A new fragment is made on every tap; the callback is set before show so the
                // chosen date reaches mFragmentCallback, and an empty argument bundle is passed.
                final SublimePickerFragment pickerFrag = new SublimePickerFragment();
                pickerFrag.setCallback(mFragmentCallback);
                pickerFrag.setArguments(new Bundle());
                pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
                pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
                break;
            case R.id.bt_1:
                // Digit keys replace a lone "0" so the amount gets no leading zero, and otherwise
                // append: "0" then 1 gives "1", "12" then 3 gives "123", and empty text after
                // clearing simply becomes the digit.
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("1");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "1");
                }
                break;
            case R.id.bt_2:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("2");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "2");
                }
                break;
            case R.id.bt_3:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("3");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "3");
                }
                break;
            case R.id.bt_again:
                break;
            case R.id.bt_4:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("4");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "4");
                }
                break;
            case R.id.bt_5:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("5");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "5");
                }
                break;
            case R.id.bt_6:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("6");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "6");
                }
                break;
            case R.id.bt_plus:
                // The sign key acts only on non-empty text and keeps at most one sign at the
                // front: "-12" becomes "+12", "12" becomes "+12", and "+12" is left as it is.
                if (!TextUtils.isEmpty(tvMoney.getText().toString())) {
                    if (tvMoney.getText().toString().contains("-")) {
                        tvMoney.setText(tvMoney.getText().toString().replace("-", "+"));
                    } else if (!tvMoney.getText().toString().contains("+")) {
                        tvMoney.setText("+" + tvMoney.getText().toString());
                    }
                }
                break;
            case R.id.bt_7:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("7");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "7");
                }
                break;
            case R.id.bt_8:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("8");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "8");
                }
                break;
            case R.id.bt_9:
                if (tvMoney.getText().toString().equals("0")) {
                    tvMoney.setText("9");
                } else {
                    tvMoney.setText(tvMoney.getText().toString() + "9");
                }
                break;
            case R.id.bt_sub:
                // Mirror of the plus key: "+12" becomes "-12", "12" becomes "-12", "-12" is
                // unchanged, and empty text stays empty.
                if (!TextUtils.isEmpty(tvMoney.getText().toString())) {
                    if (tvMoney.getText().toString().contains("+")) {
                        tvMoney.setText(tvMoney.getText().toString().replace("+", "-"));
                    } else if (!tvMoney.getText().toString().contains("-")) {
                        tvMoney.setText("-" + tvMoney.getText().toString());
                    }
                }
                break;
            case R.id.bt_dot:
                // Adds a decimal point only once: "12" becomes "12.", "12.5" is unchanged, and
                // empty text becomes "0." so the amount never starts with a bare point.
                if (!TextUtils.isEmpty(tvMoney.getText().toString())) {
                    if (!tvMoney.getText().toString().contains(".")) {
                        tvMoney.setText(tvMoney.getText().toString() + ".");
                    }
                } else {
                    tvMoney.setText("0.");
                }
                break;
            case R.id.bt_0:
                // Empty text becomes "0", a lone "0" stays "0" so zeros cannot pile up in front,
                // and any other text gets a 0 appended, e.g. "12" to "120".
                if (TextUtils.isEmpty(tvMoney.getText().toString())) {
                    tvMoney.setText("0");
                } else {
                    if (!tvMoney.getText().toString().equals("0")){
                        tvMoney.setText(tvMoney.getText().toString() + "0");
                    }
                }
                break;
            case R.id.bt_clear:
                // Empties the amount instead of resetting it to "0"; the digit, dot and zero keys
                // each handle empty text.
                tvMoney.setText("");
                break;
            case R.id.bt_ok:
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    /**
     * Set up as a field initializer, so it already exists when the calendar icon first hands it to
     * the picker.
     */
    SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            mSelectedDate = selectedDate;
            mHour = hourOfDay;
            mMinute = minute;
            // Missing recurrence values are stored as "n/a" rather than null.
            mRecurrenceOption = (recurrenceOption != null) ?
                    recurrenceOption.name() :
                    "n/a";
            mRecurrenceRule = (recurrenceRule == null) ? "n/a" : recurrenceRule;

            if (mSelectedDate != null) {
                // Only a single-day selection rewrites tvDate, with the same 0-based month
                // correction applied to the start date; a range or a null selection leaves the
                // shown date as it was.
                if (mSelectedDate.getType() == SelectedDate.Type.SINGLE) {
                    String year = String.valueOf(mSelectedDate.getStartDate().get(Calendar.YEAR));
                    String month = String.valueOf(mSelectedDate.getStartDate().get(Calendar.MONTH) + 1);
                    String date = String.valueOf(mSelectedDate.getStartDate().get(Calendar.DAY_OF_MONTH));
                    tvDate.setText(month + "月" + date + "日");
                }
            }
        }
    };
}
