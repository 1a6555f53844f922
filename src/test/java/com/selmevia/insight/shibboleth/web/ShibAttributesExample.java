/*
 * Runs a standalone Jetty server on port 8080 whose one servlet, mapped to the root path, answers
 * each GET with plain text showing the user, primary role and roles read through ShibAttributes.
 */
package com.selmevia.insight.shibboleth.web;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/*
 * Example: a servlet on embedded Jetty, port 8080, printing the user's attributes.
 */
public class ShibAttributesExample extends HttpServlet {

	private final Attributes attributes = new ShibAttributes();

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The content type is set before the writer is taken, because after that point it no
		// longer changes the writer's encoding.
		response.setContentType("text/plain");
		response.getWriter().println("user: " + attributes.userValue(request));
		response.getWriter().println("primary role: " + attributes.primaryRoleAttributeValue(request));
		response.getWriter().println("roles: " + attributes.rolesAttributeValues(request));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(8080);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new ShibAttributesExample()), "/");
		server.setHandler(context);
		server.start();
		// join blocks the main thread until the server stops, which keeps the process running.
		server.join();
	}

}
