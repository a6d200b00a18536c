/*
 * Serializable response holding a list of CCCAssignment objects. The public field is unset by
 * default, so it stays null until it is assigned directly or through the setter.
 */
package com.belremex.sdk.android.services.rest.response;

import com.belremex.sdk.android.domain.assignment.CCCAssignment;

import java.io.Serializable;
import java.util.List;

public class StaffAssignmentsResponse implements Serializable {

  public List<CCCAssignment> assignments;

  public List<CCCAssignment> getAssignments() {
    return assignments;
  }

  public void setAssignments(List<CCCAssignment> assignments) {
    this.assignments = assignments;
  }
}
