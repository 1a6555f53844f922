/*
 * Reads a user id, a primary role and a list of roles from an HttpServletRequest, each under an
 * attribute name that the setters can change. Each lookup tries the request attribute of that name
 * first and falls back to the HTTP header of the same name. Single values come back as a String or
 * null, and roles come back as a list split on semicolons.
 */
package com.selmevia.insight.shibboleth.web;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShibAttributes implements Attributes {

	/*
	 * Attribute names
	 */
	protected String userAttribute = "uid";
	protected String primaryRoleAttribute = "eduPersonPrimaryAffiliation";
	protected String roleAttribute = "eduPersonAffiliation";

	/*
	 *  Error logging.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/*
	 * Getters and setters
	 */

	/**
	 * @return Returns the userAttribute.
	 */
	public String getUserAttribute() {
		return userAttribute;
	}

	/**
	 * @param userAttribute The userAttribute to set.
	 */
	public void setUserAttribute(String userAttribute) {
		this.userAttribute = userAttribute;
	}


	/**
	 * @return Returns the primaryRoleAttribute.
	 */
	public String getPrimaryRoleAttribute() {
		return primaryRoleAttribute;
	}

	/**
	 * @param primaryRoleAttribute The primaryRoleAttribute to set.
	 */
	public void setPrimaryRoleAttribute(String primaryRoleAttribute) {
		this.primaryRoleAttribute = primaryRoleAttribute;
	}

	/**
	 * @return Returns the roleAttribute.
	 */
	public String getRolesAttribute() {
		return roleAttribute;
	}

	/**
	 * @param roleAttribute The roleAttribute to set.
	 */
	public void setRolesAttribute(String roleAttribute) {
		this.roleAttribute = roleAttribute;
	}


	/*
	 * API calls
	 */

	public String userValue(HttpServletRequest request) {
		return attributeValue(request, userAttribute);
	}

	public String primaryRoleAttributeValue(HttpServletRequest request) {
		return attributeValue(request, primaryRoleAttribute);
	}

	/**
	 * Returns an empty list, never null, when the request is null or neither source holds the
	 * name; unlike attributeValue, it logs nothing in that case.
	 */
	public List<String> rolesAttributeValues(HttpServletRequest request) {
		List<String> values = new ArrayList <String>();
		String [] result = null;

		if (request != null){
			Object obj = request.getAttribute(roleAttribute);
			if (obj == null) obj = request.getHeader(roleAttribute);
			if (obj != null){
				String roles = (String)obj;
				// For example, "staff; member" gives ["staff", "member"] after trimming; split
				// drops trailing empty pieces, but "a;;b" keeps an empty string in the middle.
				result = roles.split(";");
				if (result != null) {
					for(String value: result){
						if (value != null){
							value = value.trim();
							values.add(value);
						}
					}
				}
			}
		}

		return values;
	}

	/*
	 * Utils
	 */

	protected String attributeValue(HttpServletRequest request, String attribute){
		String value = null;
		if (request != null){
			Object obj = request.getAttribute(attribute);
			if (obj == null) obj = request.getHeader(attribute);
			// A request attribute that is not a String makes this cast throw ClassCastException.
			if (obj != null) value = (String)obj;
			else logger.error("attributeValue(..): Config Error? Check the name of the attribute: "+attribute); 
		}
		return value;
	}

}
