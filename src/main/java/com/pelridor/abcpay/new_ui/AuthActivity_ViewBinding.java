/*
 * Binds AuthActivity's layout views into its fields and sends clicks on eight views to its single
 * btnEvent method, which must tell them apart by the view it receives. Views looked up with
 * findViewById are optional: when absent, no listener is set and their saved view stays null. The
 * two flags, the FAQ layout and the four cards are required and make construction throw if
 * missing. unbind clears every field and listener once, null-checking only the optional views.
 */
package com.pelridor.abcpay.new_ui;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * These eight fields keep each clickable view so unbind can detach its listener; the ones for
   * optional views stay null when the view is absent.
   */
  private View view2131297392;

  private View view2131297041;

  private View view2131297391;

  private View view2131296819;

  private View view2131296605;

  private View view2131296677;

  private View view2131296311;

  private View view2131296836;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the decor view as the search root, so this constructor needs the activity's content
    // view already set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.loginBtn);
    // findViewById returns null when the layout lacks the button; the check below then skips both
    // the listener and the saved view.
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", AppCompatButton.class);
    if (view != null) {
      view2131297392 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
    view = source.findViewById(R.id.registerBtn);
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", AppCompatTextView.class);
    if (view != null) {
      view2131297041 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
    // Required lookup: fails with IllegalStateException naming ukFlag if the layout lacks it, so
    // this view and the next two need no null checks in unbind.
    view = Utils.findRequiredView(source, R.id.ukFlag, "field 'ukFlag'");
    target.ukFlag = Utils.castView(view, R.id.ukFlag, "field 'ukFlag'", AppCompatImageView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myanFlag, "field 'myanFlag'");
    target.myanFlag = Utils.castView(view, R.id.myanFlag, "field 'myanFlag'", AppCompatImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqlay, "field 'faqlay'");
    target.faqlay = Utils.castView(view, R.id.faqlay, "field 'faqlay'", ConstraintLayout.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    // The four cards are bound as fields only; they get no click listener here.
    target.customcard = Utils.findRequiredViewAsType(source, R.id.customcard, "field 'customcard'", CardView.class);
    target.newcard = Utils.findRequiredViewAsType(source, R.id.newcard, "field 'newcard'", CardView.class);
    target.faqcard = Utils.findRequiredViewAsType(source, R.id.faqcard, "field 'faqcard'", CardView.class);
    target.agnetcard = Utils.findRequiredViewAsType(source, R.id.agnetcard, "field 'agnetcard'", CardView.class);
    // This view and the two after it get a click listener but no field, so the activity reaches
    // them only through the view passed to btnEvent.
    view = source.findViewById(R.id.ll_location);
    if (view != null) {
      view2131296677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
    view = source.findViewById(R.id.btn_AgentLogin);
    if (view != null) {
      view2131296311 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
    view = source.findViewById(R.id.cst_become_agent);
    if (view != null) {
      view2131296836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.registerBtn = null;
    target.ukFlag = null;
    target.myanFlag = null;
    target.faqlay = null;
    target.customcard = null;
    target.newcard = null;
    target.faqcard = null;
    target.agnetcard = null;

    if (view2131297392 != null) {
      view2131297392.setOnClickListener(null);
      view2131297392 = null;
    }
    if (view2131297041 != null) {
      view2131297041.setOnClickListener(null);
      view2131297041 = null;
    }
    // No null check for the two flags and the FAQ layout, because their required lookups either
    // set these fields or failed construction.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    if (view2131296677 != null) {
      view2131296677.setOnClickListener(null);
      view2131296677 = null;
    }
    if (view2131296311 != null) {
      view2131296311.setOnClickListener(null);
      view2131296311 = null;
    }
    if (view2131296836 != null) {
      view2131296836.setOnClickListener(null);
      view2131296836 = null;
    }
  }
}
