/*
 * Defines how callers read a request's user, its primary role and its list of roles.
 */
package com.selmevia.insight.shibboleth.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface Attributes {

	public String userValue(HttpServletRequest request);

	public String primaryRoleAttributeValue(HttpServletRequest request);

	public List<String> rolesAttributeValues(HttpServletRequest request);

}
