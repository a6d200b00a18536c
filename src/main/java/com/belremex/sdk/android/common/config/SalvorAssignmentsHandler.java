package com.belremex.sdk.android.common.config;

import com.belremex.sdk.android.common.callback.CancellableOnHandlerCompletion;
import com.belremex.sdk.android.domain.quickvaluation.EquipmentOptions;
import com.belremex.sdk.android.domain.salvor.InspectionLocationAssignmentList;
import com.belremex.sdk.android.domain.salvor.OptionSubmitValueSalvor;
import com.belremex.sdk.android.domain.salvor.SalvageAssignment;
import com.belremex.sdk.android.domain.salvor.SalvorLocationInspectionRequest;
import com.belremex.sdk.android.domain.salvor.SubmitOptionResponse;
import com.belremex.sdk.android.domain.salvor.VideoUploadParams;
import com.belremex.sdk.android.rest.RESTErrorResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The Salvage Assignments handler is used to connect the SDK to the mechanics and/or appraiser workflow, depending on
 * the SDK being used.
 */
public interface SalvorAssignmentsHandler {

    /**
     * Asks the SalvorAssignmentsHandler to get all of the Salvage assignments for a given salvor/inspector.
     *
     * @param staffId           Staff ID
     * @param onCompletion      Callback for completion event
     *
     * @throws Exception
     */
    void getSalvageAssignments(Long staffId, OnHandlerCompletion<List<SalvageAssignment>, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Asks the SalvorAssignmentsHandler to submit a Quick Val option value for a given assignment.
     *
     * @param option            An instance of an OptionSubmitValueSalvor that contains all needed data for the particular option submit.
     * @param onCompletion      Callback for completion event
     *
     * @throws Exception
     */
    void submitOptions(OptionSubmitValueSalvor option, OnHandlerCompletion<SubmitOptionResponse, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Asks the SalvorAssignmentsHandler to provide the needed info to the SDK in order to get the Quick Val options for a given assignment.
     *
     * @param assignmentName     The name of the registered assignment.
     * @param userCccId          The actual requesting user CCC user identifier.
     * @param callCenterUserId   The user identifier of the call center or appraiser staff member filling in the Quick Valuation record in assignee behalf.
     * @param onCompletion       Callback for completion event
     *
     * @throws Exception
     */
    void getOptions(String assignmentName, String userCccId, String callCenterUserId, OnHandlerCompletion<EquipmentOptions, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Gets the Salvor configurations needed for the QuickVal (either Salvor or Staff)
     *
     * @param keys Keys to fetch
     * @param onCompletion      Callback for completion event
     */
    void getSalvorCompanyConfigs(List<String> keys, OnHandlerCompletion<Map<String, String>, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Gets the Staff configurations needed for the QuickVal (either Salvor or Staff)
     *
     * @param keys Keys to fetch
     * @param onCompletion      Callback for completion event
     */
    void getStaffQvConfigs(List<String> keys, OnHandlerCompletion<Map<String, String>, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Uploads the QuickVal video.
     *
     * @param filePath          Video location
     * @param requestParamId    Request ID
     * @param cccId             The CCC user id
     * @param params            A set of parameters to pass to the upload.
     * @param onCompletion      Callback for completion event
     *
     * @throws Exception
     */
    void uploadVideo(File filePath, String requestParamId, String cccId, VideoUploadParams params, OnHandlerCompletion<Void, RESTErrorResponse> onCompletion) throws Exception;

    /**
     * Gets the location inspection instances assigned to the Salvor
     *
     * @param locationInspectionRequest Salvor location inspection request
     * @param onCompletion          Callback for completion event
     *
     * @throws Exception
     */
    void getLocationInspection(SalvorLocationInspectionRequest locationInspectionRequest, CancellableOnHandlerCompletion<InspectionLocationAssignmentList, RESTErrorResponse> onCompletion) throws Exception;

}
