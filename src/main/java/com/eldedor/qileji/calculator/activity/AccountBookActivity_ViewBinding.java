/*
 * Connects AccountBookActivity to its inflated layout. The constructor looks up seven annotated
 * views by id and writes them into the activity's fields. It then finds eighteen clickable views
 * and gives each one a listener that forwards to onViewClicked. Each clickable view is also kept
 * in its own field, so unbind can later detach every listener and drop every reference, undoing
 * what the constructor set up. The constructor must run after the layout is set, and unbind works
 * only once.
 */
package com.eldedor.qileji.calculator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.qileji.R;
import com.eldedor.qileji.calculator.view.NoScrollGridView;

public class AccountBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a null here makes a second unbind call fail.
   */
  private AccountBookActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener and release it.
   */
  private View view2131296690;

  private View view2131296693;

  private View view2131296352;

  private View view2131296353;

  private View view2131296354;

  private View view2131296355;

  private View view2131296356;

  private View view2131296357;

  private View view2131296358;

  private View view2131296359;

  private View view2131296360;

  private View view2131296361;

  private View view2131296362;

  private View view2131296363;

  private View view2131296364;

  private View view2131296365;

  private View view2131296366;

  private View view2131296367;

  @UiThread
  public AccountBookActivity_ViewBinding(AccountBookActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // it contains every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBookActivity_ViewBinding(final AccountBookActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, stored in its own field, then given its listener.
    View view;
    // Writes directly into the activity's package-private fields, which is why those fields in
    // AccountBookActivity cannot be private.
    target.rbExpend = Utils.findRequiredViewAsType(source, R.id.rb_expend, "field 'rbExpend'", RadioButton.class);
    target.rbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'rbIncome'", RadioButton.class);
    target.rgBook = Utils.findRequiredViewAsType(source, R.id.rg_book, "field 'rgBook'", RadioGroup.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296690 = view;
    // The listener debounces rapid repeated clicks and then forwards the clicked view, whose id
    // picks the case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The calendar icon goes through the same handler, which opens the date picker.
    view = Utils.findRequiredView(source, R.id.iv_canlender, "method 'onViewClicked'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The digit, sign, dot, clear and ok keys all follow the same find, store and listen steps,
    // differing only in the id and the field that keeps the view.
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'onViewClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'onViewClicked'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_again, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'onViewClicked'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'onViewClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'onViewClicked'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_plus, "method 'onViewClicked'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sub, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dot, "method 'onViewClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onViewClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target and then nulls it first, so a second call throws IllegalStateException before
    // touching any field.
    AccountBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so the views can no longer be reached through it
    // after unbinding.
    target.rbExpend = null;
    target.rbIncome = null;
    target.rgBook = null;
    target.gridView = null;
    target.tvKind = null;
    target.tvMoney = null;
    target.tvDate = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // activity from keeping the activity reachable; the field is then nulled as well.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
