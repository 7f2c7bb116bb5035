/*
 * Runs PopulateCategoriesToCMS.main with standard output captured. It checks the printed root
 * info, every creation status, the count of distinct category ids and the closing lines. It then
 * connects to the same CMS by name and walks the tree under Category_root level by level, counting
 * each level.
 */
package com.bo.repo_proxy_test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_proxy.serialization.Action;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * Runs the program on the CMS it names and checks its output and the tree it leaves there.
 */
class PopulateCategoriesToCMSTest
{
	@Test
	void mainBuildsTheFiveLevelTree()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			PopulateCategoriesToCMS.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		String output = printed.toString();
		assertTrue(output.contains("Root category name: Corporate Categories"), output);
		assertTrue(output.contains("Root category path: /Corporate Categories"), output);
		// Every "creation status: N" line must report STATUS_DONE.
		Matcher statuses = Pattern.compile("creation status: (\\d+)").matcher(output);
		int count = 0;
		while (statuses.find())
		{
			assertEquals(Action.STATUS_DONE, Integer.parseInt(statuses.group(1)));
			count++;
		}
		// 1406 is 1 + 5 + 25 + 125 + 1250: Category_root plus the four levels the walk below
		// counts.
		assertEquals(1406, count);
		// The pattern matches both categID and categoryID in any case. Distinct ids must also
		// number 1406, so no two creations reported the same id.
		assertEquals(1406, Pattern.compile("categ(ory)?ID : (\\d+)", Pattern.CASE_INSENSITIVE).matcher(output).results().map(m -> m.group(2)).distinct().count());
		assertTrue(output.contains("Closing session" + System.lineSeparator() + "Done."), output);

		// connect hands back the server already made under that name in this JVM, so the tree main
		// built is visible here.
		CmsServer server = CmsServer.connect("cms-server.example");
		List<CmsObject> level = new ArrayList<>();
		for (CmsObject child : server.children(server.root(CmsObject.CATEGORY, null).id))
			if (child.name.equals("Category_root"))
				level.add(child);
		// A second run of main in the same JVM would add another Category_root and fail here.
		assertEquals(1, level.size());
		List<Integer> sizes = new ArrayList<>();
		// Each pass replaces level with all children of the current level; after four passes it
		// holds the 1250 deepest categories.
		for (int depth = 0; depth < 4; depth++)
		{
			List<CmsObject> next = new ArrayList<>();
			for (CmsObject category : level)
				next.addAll(server.children(category.id));
			sizes.add(next.size());
			level = next;
		}
		assertEquals(Arrays.asList(5, 25, 125, 1250), sizes);
		// The deepest categories must have no children, so the tree stops at five levels.
		assertTrue(level.stream().allMatch(category -> category.kind == CmsObject.CATEGORY && server.children(category.id).isEmpty()));
	}
}
