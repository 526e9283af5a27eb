/*
 * Gives typed access to the two buttons, the image, the button row and the two text views of the
 * contacts-permission layout. Both inflate variants end in bind, which searches the root for each
 * of the six children by resource ID. The binding is built only if every search succeeds. When a
 * child is absent, bind stops at that child and throws a NullPointerException whose message
 * carries its resource name, so the children after it are never checked.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityContactsPermissionBinding implements ViewBinding {
    /**
     * Returned by getRoot. Only the constructor sets it, with the view that bind has cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAllow;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final ImageView imgContact;

    @NonNull
    public final LinearLayout layActions;

    @NonNull
    public final TextView tvP;

    @NonNull
    public final TextView tvRoles;

    private ActivityContactsPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnAllow, @NonNull Button btnSkip, @NonNull ImageView imgContact,
            @NonNull LinearLayout layActions, @NonNull TextView tvP, @NonNull TextView tvRoles) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnSkip = btnSkip;
        this.imgContact = imgContact;
        this.layActions = layActions;
        this.tvP = tvP;
        this.tvRoles = tvRoles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The form with no parent: the result is not attached to anything, and the caller places
        // getRoot wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself, so the returned View is always the
        // layout root that bind expects. Any attaching is done by the addView call below.
        View root = inflater.inflate(R.layout.activity_contacts_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsPermissionBinding bind(@NonNull View rootView) {
        // The labeled block lets every failed lookup jump to one shared error path, where id holds
        // the last ID tried, which is the missing one. For example, if lay_actions is absent,
        // btn_allow, btn_skip and img_contact are found first, and the message names lay_actions.
        int id;
        missingId: {
            id = R.id.btn_allow;
            Button btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            Button btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.img_contact;
            ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
            if (imgContact == null) {
                break missingId;
            }

            id = R.id.lay_actions;
            LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
            if (layActions == null) {
                break missingId;
            }

            id = R.id.tv_p;
            TextView tvP = ViewBindings.findChildViewById(rootView, id);
            if (tvP == null) {
                break missingId;
            }

            id = R.id.tv_roles;
            TextView tvRoles = ViewBindings.findChildViewById(rootView, id);
            if (tvRoles == null) {
                break missingId;
            }

            // Reached only after all six children were found. The cast requires the root passed to
            // bind to be a ConstraintLayout.
            return new ActivityContactsPermissionBinding((ConstraintLayout) rootView, btnAllow, btnSkip,
                    imgContact, layActions, tvP, tvRoles);
        }
        // Looks up the readable name of the missing ID so the thrown message identifies the view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
