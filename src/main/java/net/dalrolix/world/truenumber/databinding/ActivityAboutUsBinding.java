/*
 * Wraps the views of the about-us layout in one object whose public final fields give typed access
 * to each named child. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an existing root view straight to bind. bind finds every
 * required child by resource ID, wraps the toolbar sub-layout in its own ToolbarBinding, and
 * builds the object only once all lookups succeed. Otherwise it throws, naming the first ID it
 * could not find. The private constructor sets every field once, so a binding holds the views that
 * were present when bind ran.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * The view returned by getRoot. It is typed as ScrollView because bind casts the view passed
     * to it to that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnContactUs;

    @NonNull
    public final ImageView icPrivacyPolicy;

    @NonNull
    public final LinearLayout layTerms;

    /**
     * A nested binding for the toolbar layout rather than a raw View, created by
     * ToolbarBinding.bind inside bind.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvAbout3;

    @NonNull
    public final TextView tvMission;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTerm1;

    @NonNull
    public final TextView tvTerm2;

    @NonNull
    public final TextView tvTerm3;

    @NonNull
    public final TextView tvTerm4;

    private ActivityAboutUsBinding(@NonNull ScrollView rootView, @NonNull Button btnContactUs,
            @NonNull ImageView icPrivacyPolicy, @NonNull LinearLayout layTerms,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvAbout3, @NonNull TextView tvMission,
            @NonNull TextView tvName, @NonNull TextView tvTerm1, @NonNull TextView tvTerm2,
            @NonNull TextView tvTerm3, @NonNull TextView tvTerm4) {
        this.rootView = rootView;
        this.btnContactUs = btnContactUs;
        this.icPrivacyPolicy = icPrivacyPolicy;
        this.layTerms = layTerms;
        this.toolbar = toolbar;
        this.tvAbout3 = tvAbout3;
        this.tvMission = tvMission;
        this.tvName = tvName;
        this.tvTerm1 = tvTerm1;
        this.tvTerm2 = tvTerm2;
        this.tvTerm3 = tvTerm3;
        this.tvTerm4 = tvTerm4;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the caller decides where getRoot
        // ends up.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the returned View is the layout root itself. When
        // attachToParent is true, the root is added by hand afterwards, and parent must then be
        // non-null or addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID of
        // the first child that was not found. Lookups run in a fixed order, so if both tv_name and
        // tv_term2 are missing, tv_name is the one reported.
        int id;
        missingId: {
            id = R.id.btn_contact_us;
            Button btnContactUs = ViewBindings.findChildViewById(rootView, id);
            if (btnContactUs == null) {
                break missingId;
            }

            id = R.id.ic_privacy_policy;
            ImageView icPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (icPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.lay_terms;
            LinearLayout layTerms = ViewBindings.findChildViewById(rootView, id);
            if (layTerms == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is first found as a plain View and then wrapped in its own binding,
            // whose bind call does its own checks on the toolbar's children.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_about3;
            TextView tvAbout3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout3 == null) {
                break missingId;
            }

            id = R.id.tv_mission;
            TextView tvMission = ViewBindings.findChildViewById(rootView, id);
            if (tvMission == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_term1;
            TextView tvTerm1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm1 == null) {
                break missingId;
            }

            id = R.id.tv_term2;
            TextView tvTerm2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm2 == null) {
                break missingId;
            }

            id = R.id.tv_term3;
            TextView tvTerm3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm3 == null) {
                break missingId;
            }

            id = R.id.tv_term4;
            TextView tvTerm4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm4 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The cast assumes the layout
            // root is a ScrollView and throws ClassCastException if it is not.
            return new ActivityAboutUsBinding((ScrollView) rootView, btnContactUs, icPrivacyPolicy,
                    layTerms, binding_toolbar, tvAbout3, tvMission, tvName, tvTerm1, tvTerm2, tvTerm3,
                    tvTerm4);
        }
        // Turns the numeric ID into its resource name in the form package:id/entry, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
