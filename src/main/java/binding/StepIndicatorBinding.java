/*
 * Wraps the three-step header's root view and finds its three labels and three step views inside
 * it. bind looks each id up below the given root, throws at once when one is absent, and hands the
 * six views to the private constructor, so every StepIndicatorBinding holds all six views.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import ir.bramerex.credit.R;

import views.ViewFinder;

/** The three-step header that the request form's screens include (R.id.request_type). */
public final class StepIndicatorBinding {
    public final View root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final View firstStep;
    public final View secondStep;
    public final View thirdStep;

    private StepIndicatorBinding(View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            View firstStep, View secondStep, View thirdStep) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.thirdStep = thirdStep;
    }

    public static StepIndicatorBinding bind(View root) {
        // The order of ids fixes the indexes used below: 0 to 2 are cast to TextView and 3 to 5
        // stay plain views, so adding or reordering an id means changing the constructor call too.
        int[] ids = {R.id.first_label, R.id.second_label, R.id.third_label, R.id.first_step, R.id.second_step, R.id.third_step};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(root, ids[index]);
            if (views[index] == null) {
                // The message names the missing id by its resource name, looked up in root's
                // resources.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[index]));
            }
        }
        return new StepIndicatorBinding(root, (TextView) views[0], (TextView) views[1], (TextView) views[2],
                views[3], views[4], views[5]);
    }
}
