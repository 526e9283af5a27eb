/*
 * Holds typed references to the progress bar, the blocked-items list, the toolbar and the
 * empty-state text of the blocked layout. The inflate methods create the layout and pass its root
 * to bind. bind resolves each child by ID in turn, wraps the toolbar in its own ToolbarBinding,
 * and throws a NullPointerException naming the first ID that is absent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityBlockedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pbar;

    @NonNull
    public final RecyclerView rvBlocked;

    /**
     * A typed sub-binding, so the toolbar's own children are reached through this field rather
     * than through a plain View.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvNoBlocked;

    private ActivityBlockedBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbar,
            @NonNull RecyclerView rvBlocked, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvNoBlocked) {
        this.rootView = rootView;
        this.pbar = pbar;
        this.rvBlocked = rvBlocked;
        this.toolbar = toolbar;
        this.tvNoBlocked = tvNoBlocked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters. Attaching is done
        // by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlockedBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching, so after a break out of the labeled block id
        // still names the view that failed.
        int id;
        missingId: {
            id = R.id.pbar;
            ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
            if (pbar == null) {
                break missingId;
            }

            id = R.id.rv_blocked;
            RecyclerView rvBlocked = ViewBindings.findChildViewById(rootView, id);
            if (rvBlocked == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_no_blocked;
            TextView tvNoBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvNoBlocked == null) {
                break missingId;
            }

            // All four lookups succeeded at this point. The root is cast to ConstraintLayout, so
            // binding a view of another type fails with ClassCastException.
            return new ActivityBlockedBinding((ConstraintLayout) rootView, pbar, rvBlocked,
                    binding_toolbar, tvNoBlocked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
