/*
 * Runs the example host's main with standard output captured and checks that it prints one line
 * per step, in call order. Each line starts with the step name and a colon. Only getFolderFromPath
 * may report an error, with code 102.
 */
package com.bo.repo_bridge_test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.Test;

class BridgeHostExampleTest
{
	@Test
	void everyStepPrintsItsDecodedResult() throws Exception
	{
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Printing as UTF-8 matches the charset used to read the bytes back below.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try
		{
			BridgeHostExample.main(new String[0]);
		}
		finally
		{
			// Restoring in finally keeps System.out working for later tests even if main throws.
			System.setOut(out);
		}
		List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().toList();

		// A line without a colon would make indexOf return -1 and the substring call throw.
		assertEquals(List.of("openSession", "getRootFolderInfo", "manageFolder", "exportDocument", "getDocumentList", "importDocument",
				"getRootCategoryInfo", "manageCategory", "getAllLightUniverseList", "getFolderFromPath", "closeSession"),
				lines.stream().map(line -> line.substring(0, line.indexOf(':'))).toList());
		// Index 4 is getDocumentList, 5 importDocument and 9 getFolderFromPath.
		assertTrue(lines.get(4).endsWith("1 document(s): /Public Folders/Reports/Quarterly sales"), lines.get(4));
		assertTrue(lines.get(5).endsWith("28 bytes back: Q1 120 Q2 135 Q3 128 Q4 150 "), lines.get(5));
		assertTrue(lines.get(9).startsWith("getFolderFromPath: error 102 in BridgeFolderFacade::getFolderFromPath"), lines.get(9));
		assertEquals(1, lines.stream().filter(line -> line.contains(": error ")).count());
	}
}
