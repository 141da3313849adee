/*
 * Shows the result of a request. After confirming five views exist and binding them, it displays
 * the request id from the launching intent and saves it to the "session" preferences under
 * "last_request". A status flag decides whether the created text is replaced. Three buttons get
 * ResultClickListener instances that differ only by an integer, and a missing view causes an
 * exception naming it.
 */
package ir.bramerex.credit;

import layouts.ResultBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import credit.ui.handlers.ResultClickListener;

import base.BaseActivity;

import views.ViewFinder;

public final class ResultActivity extends BaseActivity {
    public ResultBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_result, null, false);
        int id = R.id.btn_my_requests_status;
        MaterialButton btnMyRequestsStatus = (MaterialButton) ViewFinder.findChildViewById(root, R.id.btn_my_requests_status);
        if (btnMyRequestsStatus != null) {
            id = R.id.btn_payment;
            MaterialButton btnPayment = (MaterialButton) ViewFinder.findChildViewById(root, R.id.btn_payment);
            if (btnPayment != null) {
                id = R.id.btn_start_guarantor;
                MaterialButton btnStartGuarantor = (MaterialButton) ViewFinder.findChildViewById(root, R.id.btn_start_guarantor);
                if (btnStartGuarantor != null) {
                    id = R.id.request_created;
                    TextView requestCreated = (TextView) ViewFinder.findChildViewById(root, R.id.request_created);
                    if (requestCreated != null) {
                        id = R.id.request_number;
                        TextView requestNumber = (TextView) ViewFinder.findChildViewById(root, R.id.request_number);
                        if (requestNumber != null) {
                            this.binding = new ResultBinding((FrameLayout) root, btnMyRequestsStatus, btnPayment, btnStartGuarantor, requestCreated, requestNumber);
                            setContentView(root);
                            // A missing "id" extra becomes "-", so both the shown number and the
                            // saved last_request are "-" rather than null.
                            String requestId = getIntent().getStringExtra("id");
                            if (requestId == null) {
                                requestId = "-";
                            }
                            // The status defaults to false when the extra is absent; in that case
                            // request_created keeps the text from the layout.
                            boolean status = getIntent().getBooleanExtra("status", false);
                            this.binding.requestNumber.setText(requestId);
                            // apply() writes in the background without reporting success, and it
                            // overwrites the previous last_request on every creation, even with
                            // "-".
                            getSharedPreferences("session", MODE_PRIVATE).edit().putString("last_request", requestId).apply();
                            if (status) {
                                this.binding.requestCreated.setText(getString(R.string.requested));
                            }
                            // The three listeners share this activity and are told apart only by
                            // the integers 0, 1 and 2.
                            this.binding.btnMyRequestsStatus.setOnClickListener(new ResultClickListener(this, 0));
                            this.binding.btnPayment.setOnClickListener(new ResultClickListener(this, 1));
                            this.binding.btnStartGuarantor.setOnClickListener(new ResultClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // id names the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
