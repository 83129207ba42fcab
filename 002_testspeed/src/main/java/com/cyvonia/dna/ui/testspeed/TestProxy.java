/*
 * Handles GET requests by forwarding them within the server to the speed test JSP, so the
 * browser's address stays the same.
 */
package com.cyvonia.dna.ui.testspeed;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestProxy extends HttpServlet {

	private static final long serialVersionUID = 3093730578930326911L;

	/**
	 * Only GET is overridden, so other HTTP methods get HttpServlet's default reply.
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws IOException, ServletException {
		//定向转发该测试页
		req.getRequestDispatcher("/speedTest/main.jsp").forward(req, resp);
	}
	
}
