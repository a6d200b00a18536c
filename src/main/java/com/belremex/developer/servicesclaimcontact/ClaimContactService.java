/*
 * Wraps four claim endpoints behind authenticated REST calls. The constructor resolves each URL
 * once from the environment. Every call method then sets an auth header and hands its URL and
 * callback to the inherited executeGet or executePost. Results arrive through the callback, typed
 * by each endpoint's response class. The two role-specific add methods only fix a role string and
 * reuse addClaimDetails.
 */
package com.belremex.developer.servicesclaimcontact;

import android.content.Context;

import com.belremex.sdk.android.auth.CCCAPIAuthClientService;
import com.belremex.sdk.android.common.adjuster.ContactInfoResponse;
import com.belremex.sdk.android.domain.claiminfo.ClaimInfoResponse;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.request.AddClaimDetailsRequest;
import com.belremex.sdk.android.services.rest.request.SaveClaimDetailsRequest;
import com.belremex.sdk.android.services.rest.response.GenericCCCApiResponse;

public class ClaimContactService extends CCCAPIAuthClientService {
	String TAG = this.getClass().getName();
	
	private Context mContext;

	private String GET_CLAIM_CONTACT;
	private String SAVE_CLAIM_DETAILS;
	private String GET_CLAIM_INFO;
	private String ADD_CLAIM_DETAILS;

	public ClaimContactService(Context context, ENV env) {
		super(env);
		
		mContext = context;

		// Each URL joins the same deployed app context resource with a per-endpoint path resource,
		// so changing the context moves all four endpoints together.
		GET_CLAIM_CONTACT = env.getURL(R.string.deployed_app_context_mcep, R.string.uri_get_claim_contact);
		SAVE_CLAIM_DETAILS = env.getURL(R.string.deployed_app_context_mcep, R.string.uri_save_claim_details);
		GET_CLAIM_INFO = env.getURL(R.string.deployed_app_context_mcep, R.string.uri_get_claim_info);
		ADD_CLAIM_DETAILS = env.getURL(R.string.deployed_app_context_mcep, R.string.uri_add_claim_details);
	}
	
	// Rest calls
	
	public void getClaimContact(final BaseCCCAPIRequestCallback<ContactInfoResponse> callback) throws Exception {
		// The header is set before executeGet so the request is issued after it, and every call
		// method here keeps this same order.
		withAuthHeader();
		super.executeGet(GET_CLAIM_CONTACT, callback);
	}
	
	public void saveClaimDetails(final SaveClaimDetailsRequest request, final BaseCCCAPIRequestCallback<GenericCCCApiResponse> callback) throws Exception {
		withAuthHeader();
		super.executePost(request, SAVE_CLAIM_DETAILS, callback);
	}
	
	public void getClaimInfo(final BaseCCCAPIRequestCallback<ClaimInfoResponse> callback) throws Exception {
		withAuthHeader();
		super.executeGet(GET_CLAIM_INFO, callback);
	}
	
	/**
	 * Unlike the other calls, this header takes the caller's role plus a fixed second value, so
	 * the role sent depends on which wrapper called in.
	 */
	public void addClaimDetails(String userRole, AddClaimDetailsRequest added_claim_details_payload,
								final BaseCCCAPIRequestCallback<GenericCCCApiResponse> callback)
		throws Exception {withAuthHeader(userRole, "MNA");
		super.executePost(added_claim_details_payload, ADD_CLAIM_DETAILS, callback);
	}
	
	/**
	 * Fixed-role shortcut for addClaimDetails; addClaimDetailsQvStf below does the same with a
	 * different role string.
	 */
	public void addClaimDetailsQeStf(AddClaimDetailsRequest added_claim_details_payload,
									 final BaseCCCAPIRequestCallback<GenericCCCApiResponse> callback)
									 throws Exception {
		String userRole = "QESTF";
		addClaimDetails(userRole, added_claim_details_payload, callback);
	}

	public void addClaimDetailsQvStf(AddClaimDetailsRequest added_claim_details_payload,
									 final BaseCCCAPIRequestCallback<GenericCCCApiResponse> callback)
									 throws Exception {
		String userRole = "QVSTF";
		addClaimDetails(userRole, added_claim_details_payload, callback);
	}

}
