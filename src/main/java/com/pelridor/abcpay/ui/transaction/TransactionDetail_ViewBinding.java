/*
 * Wires the views of a TransactionDetail screen into that object's fields and attaches click
 * handling, then releases all of it again on request. One constructor picks a root view and
 * delegates to the other. That one looks up every view by id under the root, checks its type,
 * stores it on the target, and routes clicks from two of the views to the target's btnEvent. The
 * binding keeps the target and those two clickable views, so unbind can later null every field it
 * set, detach both listeners and refuse a second call. Binding has to happen before the target
 * reads any of these fields, and after unbind they are all null.
 */
package com.pelridor.abcpay.ui.transaction;

import android.support.constraint.ConstraintLayout;
import android.support.design.R;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the returned binding calls unbind once, when
 * the views should no longer be reachable through the target.
 */
public final class TransactionDetail_ViewBinding implements Unbinder {
    /**
     * The object whose fields get filled. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private TransactionDetail target;

    /**
     * Kept only so unbind can detach the click listener from the printbtn view. The target's own
     * field is already nulled by then, so it cannot be used for that.
     */
    private View printbtnView;

    /**
     * Same role as printbtnView, for the downtxt view.
     */
    private View downtxtView;

    /**
     * Convenience form that binds against the whole window. The decor view is the root of the
     * target's window hierarchy, so every id below is searched across everything that window
     * shows.
     */
    public TransactionDetail_ViewBinding(TransactionDetail target) {
        // The window's content must already be in place when this runs, otherwise the required
        // lookups in the delegated constructor throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup eagerly in one pass. If an id is absent from source, or the view found
     * there has a different type, ButterKnife throws IllegalStateException naming the field from
     * the description string. Fields assigned before that point stay set and no binding object is
     * returned. target is final because the two anonymous listeners capture it.
     */
    public TransactionDetail_ViewBinding(final TransactionDetail target, View source) {
        // Stored before any lookup, so that once construction succeeds unbind can reach the same
        // object whose fields were filled.
        this.target = target;

        // Scratch reference reused for the two views that need both a field and a listener. Those
        // are fetched untyped first and cast afterwards.
        View view;
        // Each call searches source for the id and casts the result to the given class. The quoted
        // text only feeds the error message, so renaming a field in the target means updating it
        // here as well to keep failures readable.
        target.stype = Utils.findRequiredViewAsType(source, 2131297387, "field 'stype'", AppCompatTextView.class);
        target.txtaccno = Utils.findRequiredViewAsType(source, 2131296265, "field 'txtaccno'", AppCompatTextView.class);
        target.txtrefresh = Utils.findRequiredViewAsType(source, 2131297040, "field 'txtrefresh'", AppCompatTextView.class);
        target.exchangeamt = Utils.findRequiredViewAsType(source, 2131296587, "field 'exchangeamt'", AppCompatTextView.class);
        target.exdate = Utils.findRequiredViewAsType(source, 2131296500, "field 'exdate'", AppCompatTextView.class);
        // This Toolbar is the support library v7 class, so the view at this id must be that type
        // or a subclass, or the cast check throws.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
        target.pincode = Utils.findRequiredViewAsType(source, 2131296954, "field 'pincode'", AppCompatTextView.class);
        target.postercard = Utils.findRequiredViewAsType(source, 2131296792, "field 'postercard'", CardView.class);
        target.imgposter = Utils.findRequiredViewAsType(source, 2131296964, "field 'imgposter'", ImageView.class);
        // Unlike most lookups here, this id comes from the design support library's R class rather
        // than a numeric literal. It still has to resolve to a view inside source.
        target.pintxt = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pintxt'", AppCompatTextView.class);
        target.servicefeeamt = Utils.findRequiredViewAsType(source, 2131297121, "field 'servicefeeamt'", AppCompatTextView.class);
        target.afteramount = Utils.findRequiredViewAsType(source, 2131296304, "field 'afteramount'", AppCompatTextView.class);
        target.share = Utils.findRequiredViewAsType(source, 2131297135, "field 'share'", ImageView.class);
        target.btnprint = Utils.findRequiredViewAsType(source, 2131296997, "field 'btnprint'", ImageView.class);
        target.copyiv = Utils.findRequiredViewAsType(source, 2131296480, "field 'copyiv'", ImageView.class);
        target.maharwatch = Utils.findRequiredViewAsType(source, 2131297426, "field 'maharwatch'", AppCompatButton.class);
        target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
        target.imgiv = Utils.findRequiredViewAsType(source, 2131296697, "field 'imgiv'", AppCompatImageView.class);
        target.cardimg = Utils.findRequiredViewAsType(source, 2131296405, "field 'cardimg'", CardView.class);
        // Same pattern, with the id constant taken from ButterKnife's R class.
        target.sliptitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'sliptitle'", AppCompatTextView.class);
        target.cashbackamt = Utils.findRequiredViewAsType(source, 2131296419, "field 'cashbackamt'", AppCompatTextView.class);
        target.bonusamt = Utils.findRequiredViewAsType(source, 2131296378, "field 'bonusamt'", AppCompatTextView.class);
        target.dotbonus = Utils.findRequiredViewAsType(source, 2131296375, "field 'dotbonus'", AppCompatTextView.class);
        target.labelbonus = Utils.findRequiredViewAsType(source, 2131296377, "field 'labelbonus'", AppCompatTextView.class);
        target.amttxt = Utils.findRequiredViewAsType(source, 2131296323, "field 'amttxt'", AppCompatTextView.class);
        target.serialname = Utils.findRequiredViewAsType(source, 2131297118, "field 'serialname'", AppCompatTextView.class);
        target.serialno = Utils.findRequiredViewAsType(source, 2131297369, "field 'serialno'", AppCompatTextView.class);
        target.userid = Utils.findRequiredViewAsType(source, 2131297400, "field 'userid'", AppCompatTextView.class);
        target.useridtxt = Utils.findRequiredViewAsType(source, 2131297384, "field 'useridtxt'", AppCompatTextView.class);
        target.passwordno = Utils.findRequiredViewAsType(source, 2131296905, "field 'passwordno'", AppCompatTextView.class);
        target.passtxt = Utils.findRequiredViewAsType(source, 2131297354, "field 'passtxt'", AppCompatTextView.class);
        target.paybyname = Utils.findRequiredViewAsType(source, 2131296914, "field 'paybyname'", AppCompatTextView.class);
        target.paybytxt = Utils.findRequiredViewAsType(source, 2131297355, "field 'paybytxt'", AppCompatTextView.class);
        target.paytoname = Utils.findRequiredViewAsType(source, 2131296923, "field 'paytoname'", AppCompatTextView.class);
        target.paytotxt = Utils.findRequiredViewAsType(source, 2131297357, "field 'paytotxt'", AppCompatTextView.class);
        target.notename = Utils.findRequiredViewAsType(source, 2131296844, "field 'notename'", AppCompatTextView.class);
        target.tvnote = Utils.findRequiredViewAsType(source, 2131296848, "field 'tvnote'", AppCompatTextView.class);
        target.macclabel = Utils.findRequiredViewAsType(source, 2131296788, "field 'macclabel'", AppCompatTextView.class);
        target.maccdot = Utils.findRequiredViewAsType(source, 2131296716, "field 'maccdot'", AppCompatTextView.class);
        target.txt_macc = Utils.findRequiredViewAsType(source, 2131296789, "field 'txt_macc'", AppCompatTextView.class);
        // Only progressbar and pb are bound as ProgressBar, and they use different ids, so the
        // target holds two separate progress views.
        target.progressbar = Utils.findRequiredViewAsType(source, 2131297000, "field 'progressbar'", ProgressBar.class);
        // Fetched as a plain View first because one instance serves two purposes: the typed field
        // and the click listener. The description mentions both, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, 2131296871, "field 'printbtn' and method 'btnEvent'");
        // castView checks the already-found view against Button and throws with the field
        // description if it is not one. As a result, the listener below is attached only after the
        // type is confirmed.
        target.printbtn = Utils.castView(view, 2131296871, "field 'printbtn'", Button.class);
        // Kept on the binding rather than read back from target.printbtn, because unbind nulls
        // target.printbtn before it detaches the listener.
        printbtnView = view;
        // DebouncingOnClickListener forwards to doClick but drops clicks that arrive before the
        // previous one has been released again on the main thread. A fast double tap therefore
        // reaches btnEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, so btnEvent receives printbtn here and
                // downtxt from the second listener, and can tell them apart by inspecting it.
                target.btnEvent(p0);
            }
        });
        // Bound as a text view only; no listener is attached to topupbtn in this class.
        target.topupbtn = Utils.findRequiredViewAsType(source, 2131296872, "field 'topupbtn'", AppCompatTextView.class);
        target.mmkamt = Utils.findRequiredViewAsType(source, 2131296327, "field 'mmkamt'", AppCompatTextView.class);
        target.mmkamt_txt = Utils.findRequiredViewAsType(source, 2131297320, "field 'mmkamt_txt'", AppCompatTextView.class);
        target.labledonarto = Utils.findRequiredViewAsType(source, 2131296531, "field 'labledonarto'", AppCompatTextView.class);
        target.txtdonationto = Utils.findRequiredViewAsType(source, 2131296532, "field 'txtdonationto'", AppCompatTextView.class);
        target.todotdonar = Utils.findRequiredViewAsType(source, 2131296529, "field 'todotdonar'", AppCompatTextView.class);
        target.labeldonar = Utils.findRequiredViewAsType(source, 2131296527, "field 'labeldonar'", AppCompatTextView.class);
        target.dotdonar = Utils.findRequiredViewAsType(source, 2131296528, "field 'dotdonar'", AppCompatTextView.class);
        target.txtdonarname = Utils.findRequiredViewAsType(source, 2131296530, "field 'txtdonarname'", AppCompatTextView.class);
        target.exp = Utils.findRequiredViewAsType(source, 2131296955, "field 'exp'", AppCompatTextView.class);
        target.txtexp = Utils.findRequiredViewAsType(source, 2131297359, "field 'txtexp'", AppCompatTextView.class);
        target.labelexchange = Utils.findRequiredViewAsType(source, 2131296590, "field 'labelexchange'", AppCompatTextView.class);
        target.doteexchange = Utils.findRequiredViewAsType(source, 2131296589, "field 'doteexchange'", AppCompatTextView.class);
        target.txtexchange = Utils.findRequiredViewAsType(source, 2131296591, "field 'txtexchange'", AppCompatTextView.class);
        target.txtprint = Utils.findRequiredViewAsType(source, 2131296998, "field 'txtprint'", AppCompatTextView.class);
        target.titleexchage = Utils.findRequiredViewAsType(source, 2131296588, "field 'titleexchage'", AppCompatTextView.class);
        target.dot_trans = Utils.findRequiredViewAsType(source, 2131297272, "field 'dot_trans'", AppCompatTextView.class);
        target.explabel = Utils.findRequiredViewAsType(source, 2131296743, "field 'explabel'", AppCompatTextView.class);
        target.dotexp = Utils.findRequiredViewAsType(source, 2131296598, "field 'dotexp'", AppCompatTextView.class);
        target.expvalue = Utils.findRequiredViewAsType(source, 2131297345, "field 'expvalue'", AppCompatTextView.class);
        target.topup_label = Utils.findRequiredViewAsType(source, 2131296745, "field 'topup_label'", AppCompatTextView.class);
        target.topup_dot = Utils.findRequiredViewAsType(source, 2131297256, "field 'topup_dot'", AppCompatTextView.class);
        target.topup_acc = Utils.findRequiredViewAsType(source, 2131297255, "field 'topup_acc'", AppCompatTextView.class);
        target.labelservicefee = Utils.findRequiredViewAsType(source, 2131297127, "field 'labelservicefee'", AppCompatTextView.class);
        target.dot_service = Utils.findRequiredViewAsType(source, 2131297117, "field 'dot_service'", AppCompatTextView.class);
        target.labelcashback = Utils.findRequiredViewAsType(source, 2131296418, "field 'labelcashback'", AppCompatTextView.class);
        target.dot_cashback = Utils.findRequiredViewAsType(source, 2131296421, "field 'dot_cashback'", AppCompatTextView.class);
        target.label_sname = Utils.findRequiredViewAsType(source, 2131297186, "field 'label_sname'", AppCompatTextView.class);
        target.dot_sname = Utils.findRequiredViewAsType(source, 2131297178, "field 'dot_sname'", AppCompatTextView.class);
        target.snametxt = Utils.findRequiredViewAsType(source, 2131297367, "field 'snametxt'", AppCompatTextView.class);
        target.label_ph = Utils.findRequiredViewAsType(source, 2131296744, "field 'label_ph'", AppCompatTextView.class);
        target.dot_ph = Utils.findRequiredViewAsType(source, 2131296936, "field 'dot_ph'", AppCompatTextView.class);
        target.sphtxt = Utils.findRequiredViewAsType(source, 2131297187, "field 'sphtxt'", AppCompatTextView.class);
        target.label_subject = Utils.findRequiredViewAsType(source, 2131297188, "field 'label_subject'", AppCompatTextView.class);
        target.dot_subject = Utils.findRequiredViewAsType(source, 2131297189, "field 'dot_subject'", AppCompatTextView.class);
        target.subjecttxt = Utils.findRequiredViewAsType(source, 2131297308, "field 'subjecttxt'", AppCompatTextView.class);
        target.label_studentid = Utils.findRequiredViewAsType(source, 2131297185, "field 'label_studentid'", AppCompatTextView.class);
        target.dot_student = Utils.findRequiredViewAsType(source, 2131297184, "field 'dot_student'", AppCompatTextView.class);
        target.studentidtxt = Utils.findRequiredViewAsType(source, 2131297307, "field 'studentidtxt'", AppCompatTextView.class);
        target.tvmsg = Utils.findRequiredViewAsType(source, 2131297289, "field 'tvmsg'", TextView.class);
        target.labelsubscriber = Utils.findRequiredViewAsType(source, 2131297195, "field 'labelsubscriber'", AppCompatTextView.class);
        target.dotsubscriber = Utils.findRequiredViewAsType(source, 2131297194, "field 'dotsubscriber'", AppCompatTextView.class);
        target.tvsubscriber = Utils.findRequiredViewAsType(source, 2131297375, "field 'tvsubscriber'", AppCompatTextView.class);
        target.labelpackage = Utils.findRequiredViewAsType(source, 2131296894, "field 'labelpackage'", AppCompatTextView.class);
        target.dotpackage = Utils.findRequiredViewAsType(source, 2131296893, "field 'dotpackage'", AppCompatTextView.class);
        target.tvpackage = Utils.findRequiredViewAsType(source, 2131297353, "field 'tvpackage'", AppCompatTextView.class);
        // CircleImageView comes from the imported third-party library. The view at this id must be
        // that class or a subclass, or the lookup throws.
        target.ivbanner = Utils.findRequiredViewAsType(source, 2131296718, "field 'ivbanner'", CircleImageView.class);
        // The second view that is both a field and a click source. It is handled exactly like
        // printbtn: fetch untyped, cast, remember, attach a listener.
        view = Utils.findRequiredView(source, 2131297343, "field 'downtxt' and method 'btnEvent'");
        // Bound as TextView, so the view at this id may be any TextView subtype, including the
        // AppCompat variant used by most fields here.
        target.downtxt = Utils.castView(view, 2131297343, "field 'downtxt'", TextView.class);
        // Needed in unbind for the same reason as printbtnView, since target.downtxt is nulled
        // first there.
        downtxtView = view;
        // Same debounced handler as printbtn, and both end in btnEvent. ButterKnife's debouncing
        // listeners share one enabled flag, so a tap on downtxt immediately after one on printbtn
        // can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnEvent(p0);
            }
        });
        // percentTv, pframe and pb are typed as plain framework classes, so their layout elements
        // need not be AppCompat variants.
        target.percentTv = Utils.findRequiredViewAsType(source, 2131296928, "field 'percentTv'", TextView.class);
        target.pframe = Utils.findRequiredViewAsType(source, 2131297002, "field 'pframe'", RelativeLayout.class);
        target.cardlabel = Utils.findRequiredViewAsType(source, 2131296741, "field 'cardlabel'", AppCompatTextView.class);
        target.carddot = Utils.findRequiredViewAsType(source, 2131296460, "field 'carddot'", AppCompatTextView.class);
        target.txtcardno = Utils.findRequiredViewAsType(source, 2131296413, "field 'txtcardno'", AppCompatTextView.class);
        target.labelcasherid = Utils.findRequiredViewAsType(source, 2131296423, "field 'labelcasherid'", AppCompatTextView.class);
        target.dotcasherid = Utils.findRequiredViewAsType(source, 2131296424, "field 'dotcasherid'", AppCompatTextView.class);
        target.txt_casherid = Utils.findRequiredViewAsType(source, 2131297334, "field 'txt_casherid'", AppCompatTextView.class);
        target.labelcashername = Utils.findRequiredViewAsType(source, 2131296425, "field 'labelcashername'", AppCompatTextView.class);
        target.dotcashername = Utils.findRequiredViewAsType(source, 2131296426, "field 'dotcashername'", AppCompatTextView.class);
        target.txt_cashername = Utils.findRequiredViewAsType(source, 2131297335, "field 'txt_cashername'", AppCompatTextView.class);
        target.labelinvoice = Utils.findRequiredViewAsType(source, 2131296710, "field 'labelinvoice'", AppCompatTextView.class);
        target.dotinvoice = Utils.findRequiredViewAsType(source, 2131296711, "field 'dotinvoice'", AppCompatTextView.class);
        target.txt_invocie = Utils.findRequiredViewAsType(source, 2131297347, "field 'txt_invocie'", AppCompatTextView.class);
        target.labelshopname = Utils.findRequiredViewAsType(source, 2131297137, "field 'labelshopname'", AppCompatTextView.class);
        target.dotshopname = Utils.findRequiredViewAsType(source, 2131297139, "field 'dotshopname'", AppCompatTextView.class);
        target.txt_shopname = Utils.findRequiredViewAsType(source, 2131297373, "field 'txt_shopname'", AppCompatTextView.class);
        target.labelbranch = Utils.findRequiredViewAsType(source, 2131296383, "field 'labelbranch'", AppCompatTextView.class);
        target.dotbranch = Utils.findRequiredViewAsType(source, 2131296384, "field 'dotbranch'", AppCompatTextView.class);
        target.txt_branch = Utils.findRequiredViewAsType(source, 2131297327, "field 'txt_branch'", AppCompatTextView.class);
        target.labelpocloc = Utils.findRequiredViewAsType(source, 2131296988, "field 'labelpocloc'", AppCompatTextView.class);
        target.dotposloc = Utils.findRequiredViewAsType(source, 2131296989, "field 'dotposloc'", AppCompatTextView.class);
        target.txt_posloc = Utils.findRequiredViewAsType(source, 2131297361, "field 'txt_posloc'", AppCompatTextView.class);
        // The remaining lookups bind container views as their layout classes. The layout therefore
        // has to use the support-library ConstraintLayout and LinearLayoutCompat at these ids.
        target.setlay = Utils.findRequiredViewAsType(source, 2131297130, "field 'setlay'", ConstraintLayout.class);
        target.extralay = Utils.findRequiredViewAsType(source, 2131296601, "field 'extralay'", LinearLayoutCompat.class);
        target.lldata1 = Utils.findRequiredViewAsType(source, 2131296776, "field 'lldata1'", LinearLayoutCompat.class);
        target.lldata = Utils.findRequiredViewAsType(source, 2131296775, "field 'lldata'", LinearLayoutCompat.class);
        target.lldata2 = Utils.findRequiredViewAsType(source, 2131296777, "field 'lldata2'", LinearLayoutCompat.class);
        target.lldataextrafiled = Utils.findRequiredViewAsType(source, 2131296778, "field 'lldataextrafiled'", LinearLayoutCompat.class);
        // Last lookup. The constructor returns only after it succeeds, so any binding a caller
        // receives has every field on the target set.
        target.pb = Utils.findRequiredViewAsType(source, 2131296884, "field 'pb'", ProgressBar.class);
    }

    /**
     * Releases what the constructor set up. It may be called only once per binding; the check
     * below enforces that.
     */
    @Override
    public void unbind() {
        // Copied into a local so the binding's field can be cleared first while the target's
        // fields are still reachable through this reference.
        TransactionDetail target = this.target;
        // A second call lands here because the first one set target to null. It fails loudly
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself no longer refers to the target once unbind returns.
        this.target = null;

        // Every field assigned in the constructor is nulled here, in the same order, so the target
        // stops referencing the views. A lookup added to the constructor needs a matching line in
        // this list, or that field stays set after unbind.
        target.stype = null;
        target.txtaccno = null;
        target.txtrefresh = null;
        target.exchangeamt = null;
        target.exdate = null;
        target.toolbar = null;
        target.pincode = null;
        target.postercard = null;
        target.imgposter = null;
        target.pintxt = null;
        target.servicefeeamt = null;
        target.afteramount = null;
        target.share = null;
        target.btnprint = null;
        target.copyiv = null;
        target.maharwatch = null;
        target.tvtoolbar = null;
        target.imgiv = null;
        target.cardimg = null;
        target.sliptitle = null;
        target.cashbackamt = null;
        target.bonusamt = null;
        target.dotbonus = null;
        target.labelbonus = null;
        target.amttxt = null;
        target.serialname = null;
        target.serialno = null;
        target.userid = null;
        target.useridtxt = null;
        target.passwordno = null;
        target.passtxt = null;
        target.paybyname = null;
        target.paybytxt = null;
        target.paytoname = null;
        target.paytotxt = null;
        target.notename = null;
        target.tvnote = null;
        target.macclabel = null;
        target.maccdot = null;
        target.txt_macc = null;
        target.progressbar = null;
        // Only the field is cleared here. The listener on this view is removed further down
        // through printbtnView, which still holds the view.
        target.printbtn = null;
        target.topupbtn = null;
        target.mmkamt = null;
        target.mmkamt_txt = null;
        target.labledonarto = null;
        target.txtdonationto = null;
        target.todotdonar = null;
        target.labeldonar = null;
        target.dotdonar = null;
        target.txtdonarname = null;
        target.exp = null;
        target.txtexp = null;
        target.labelexchange = null;
        target.doteexchange = null;
        target.txtexchange = null;
        target.txtprint = null;
        target.titleexchage = null;
        target.dot_trans = null;
        target.explabel = null;
        target.dotexp = null;
        target.expvalue = null;
        target.topup_label = null;
        target.topup_dot = null;
        target.topup_acc = null;
        target.labelservicefee = null;
        target.dot_service = null;
        target.labelcashback = null;
        target.dot_cashback = null;
        target.label_sname = null;
        target.dot_sname = null;
        target.snametxt = null;
        target.label_ph = null;
        target.dot_ph = null;
        target.sphtxt = null;
        target.label_subject = null;
        target.dot_subject = null;
        target.subjecttxt = null;
        target.label_studentid = null;
        target.dot_student = null;
        target.studentidtxt = null;
        target.tvmsg = null;
        target.labelsubscriber = null;
        target.dotsubscriber = null;
        target.tvsubscriber = null;
        target.labelpackage = null;
        target.dotpackage = null;
        target.tvpackage = null;
        target.ivbanner = null;
        // As with printbtn, this view's listener is detached below through downtxtView.
        target.downtxt = null;
        target.percentTv = null;
        target.pframe = null;
        target.cardlabel = null;
        target.carddot = null;
        target.txtcardno = null;
        target.labelcasherid = null;
        target.dotcasherid = null;
        target.txt_casherid = null;
        target.labelcashername = null;
        target.dotcashername = null;
        target.txt_cashername = null;
        target.labelinvoice = null;
        target.dotinvoice = null;
        target.txt_invocie = null;
        target.labelshopname = null;
        target.dotshopname = null;
        target.txt_shopname = null;
        target.labelbranch = null;
        target.dotbranch = null;
        target.txt_branch = null;
        target.labelpocloc = null;
        target.dotposloc = null;
        target.txt_posloc = null;
        target.setlay = null;
        target.extralay = null;
        target.lldata1 = null;
        target.lldata = null;
        target.lldata2 = null;
        target.lldataextrafiled = null;
        // After this line, reading any bound field on the target yields null, so target code that
        // runs after unbind must check for that before touching a view.
        target.pb = null;

        // Removing the listener drops the anonymous class that captured target, so this view no
        // longer keeps the target reachable through its click handler.
        printbtnView.setOnClickListener(null);
        // Nulled so the binding no longer holds the view either.
        printbtnView = null;
        // Same detachment for downtxt. Both listeners must be removed because each one captured
        // target on its own.
        downtxtView.setOnClickListener(null);
        // After this the binding holds no target and no views; only the IllegalStateException path
        // above remains usable.
        downtxtView = null;
    }
}
