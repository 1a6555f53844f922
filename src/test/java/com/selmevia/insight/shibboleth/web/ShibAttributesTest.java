/*
 * Checks ShibAttributes against a mocked request: the user comes from a request attribute ahead of
 * a same-named header, both roles come from headers, the role header is split on semicolons and
 * trimmed, the user attribute name can be changed, and absent values give null or an empty list.
 */
package com.selmevia.insight.shibboleth.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class ShibAttributesTest {

	/**
	 * Unstubbed mock calls return null, so any value a test does not set is absent.
	 */
	private final HttpServletRequest request = mock(HttpServletRequest.class);
	private final ShibAttributes attributes = new ShibAttributes();

	@Test
	public void userReadFromAttributeBeforeHeader() {
		when(request.getAttribute("uid")).thenReturn("alice");
		when(request.getHeader("uid")).thenReturn("mallory");
		assertEquals("alice", attributes.userValue(request));
	}

	@Test
	public void primaryRoleReadFromHeader() {
		when(request.getHeader("eduPersonPrimaryAffiliation")).thenReturn("staff");
		assertEquals("staff", attributes.primaryRoleAttributeValue(request));
	}

	@Test
	public void rolesSplitAndTrimmed() {
		when(request.getHeader("eduPersonAffiliation")).thenReturn("staff; member");
		assertEquals(Arrays.asList("staff", "member"), attributes.rolesAttributeValues(request));
	}

	@Test
	public void renamedUserAttributeRead() {
		attributes.setUserAttribute("REMOTE_USER");
		when(request.getAttribute("REMOTE_USER")).thenReturn("bob");
		assertEquals("bob", attributes.userValue(request));
	}

	@Test
	public void nothingSetGivesNullAndEmptyList() {
		assertNull(attributes.userValue(request));
		assertTrue(attributes.rolesAttributeValues(request).isEmpty());
		// A null request must also yield an empty list instead of throwing.
		assertTrue(attributes.rolesAttributeValues(null).isEmpty());
	}

}
