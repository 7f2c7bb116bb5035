/*
 * Builds a fixed category tree in a CMS repository through a RepositoryProxy: it opens a session,
 * reads the repository root category, creates one corporate top-level category under it, and then
 * nests four more levels of corporate categories beneath that. Each create call gets its parent id
 * from the result of the create one level up, so the nested loops must run in this order. The
 * session is closed once the tree is done, or in the catch block if any step throws after the
 * session has opened.
 */
package com.bo.repo_proxy_test;

import com.bo.repo_proxy.CategoryFacade;
import com.bo.repo_proxy.RepositoryProxy;
import com.bo.repo_proxy.serialization.Action;
import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.CategoryManagementResult;
import com.bo.repo_proxy.serialization.CategorySpec;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class PopulateCategoriesToCMS {

	public static void main(String[] args) {
        
        String userName="Administrator";
    	String userPass="";
        // These counts set the size of the tree: 5 subcategories, 25 sub-sub, 125 sub-sub-sub and
        // 1250 leaves. With the top-level category that makes 1 + 5 + 25 + 125 + 1250 = 1406
        // manageCategory calls. The leaf count is declared first but is used by the innermost
        // loop.
        int nLeafCategories = 10;
        int nSubcategories = 5;
        int nSubSubcategories = 5;
        int nSubSubSubcategories = 5;
        String rootCategoryName = "Category_root";
        Category rootcategory = null;
        String hostname = null;
        try {
			hostname=InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e1) {
    		hostname = "cms-server.example";
		}
        // the CMS host is fixed regardless of the local host name
    	hostname = "cms-server.example";
    	
        // The authentication mode goes into the SessionSpec along with the user name, the password
        // and the hostname, which is passed as the domain.
        String authMode = "secEnterprise";
        SessionInfo sessionInfo = null;
        RepositoryProxy proxy = new RepositoryProxy();
        try {
          System.out.println("Openning session");
          SessionSpec sessionSpec = new SessionSpec();
          sessionSpec.userName(userName);
          sessionSpec.userPass(userPass);
          sessionSpec.domain(hostname);
          sessionSpec.authMode(authMode);
          // sessionInfo is set only after openSession returns, so the catch block can tell a
          // failure before the session opened (still null) from one after it.
          sessionInfo = proxy.getSessionFacade().openSession(sessionSpec); 
          // getting the token of the session that has been created
          String sessionToken = sessionInfo.logonToken();

          // Each facade call looks up the session registry again from the same logon token. The
          // root's categId becomes the parent of the top-level category.
          rootcategory = proxy.getCategoryFacade().getRootCategoryInfo(proxy.getSessionRegistry(sessionToken), true);
          System.out.println("Root category name: " + rootcategory.name);
          System.out.println("Root category path: " + rootcategory.path);
          System.out.println("Root category id: " + rootcategory.categId);
          
          // Create a top-level category below the repository root
          CategorySpec rootcategorySpec = new CategorySpec();
          rootcategorySpec.name = rootCategoryName;
          rootcategorySpec.parentId = rootcategory.categId;
          rootcategorySpec.type = CategoryFacade.CORPORATE;
          rootcategorySpec.action = Action.CREATE;

          CategoryManagementResult result = proxy.getCategoryFacade().manageCategory(proxy.getSessionRegistry(sessionToken), rootcategorySpec);
          System.out.println("rootcategorySpec creation status: " + Integer.toString(result.status));
          System.out.println("categID : " + Integer.toString(result.categId));
          // This id is the parent of every subcategory. Each creation status is only printed, and
          // every level takes whatever categId its result carries.
          int CategID = result.categId;
          
          // Build the nested tree: sub, sub-sub and sub-sub-sub categories, then leaves
          for(int i = 0; i < nSubcategories; i++){
	          CategorySpec categorySpec = new CategorySpec();
	          // Names repeat across subtrees: every subcategory gets its own subsubCategory_0 to
	          // subsubCategory_4. A name is therefore distinct only among siblings under one
	          // parent.
	          categorySpec.name = "subCategory_" + i;
	          categorySpec.parentId = CategID;
	          categorySpec.type = CategoryFacade.CORPORATE;
	          categorySpec.action = Action.CREATE;
				
	          result = proxy.getCategoryFacade().manageCategory(proxy.getSessionRegistry(sessionToken), categorySpec);
	          System.out.println("-categorySpec creation status: " + Integer.toString(result.status));
	          System.out.println("-categoryID : " + Integer.toString(result.categId));
	          
	          // The id must be copied here because the inner loops reassign result. After those
	          // loops, result holds the last leaf's outcome rather than this subcategory's.
	          int CategID1 = result.categId;
	          
	          for(int ii = 0; ii < nSubSubcategories; ii++){
		          CategorySpec subsubcategorySpec = new CategorySpec();
		          subsubcategorySpec.name = "subsubCategory_" + ii;
		          subsubcategorySpec.parentId = CategID1;
		          subsubcategorySpec.type = CategoryFacade.CORPORATE;
		          subsubcategorySpec.action = Action.CREATE;
		          result = proxy.getCategoryFacade().manageCategory(proxy.getSessionRegistry(sessionToken), subsubcategorySpec);
		          System.out.println("--categorySpec creation status: " + Integer.toString(result.status));
		          System.out.println("--categoryID : " + Integer.toString(result.categId));
		          
		          int CategID2 = result.categId;
		          
		          for(int iii = 0; iii < nSubSubSubcategories; iii++){
			          CategorySpec subsubsubcategorySpec = new CategorySpec();
			          subsubsubcategorySpec.name = "subsubsubCategory__" + iii;
			          subsubsubcategorySpec.parentId = CategID2;
			          subsubsubcategorySpec.type = CategoryFacade.CORPORATE;
			          subsubsubcategorySpec.action = Action.CREATE;
			          result = proxy.getCategoryFacade().manageCategory(proxy.getSessionRegistry(sessionToken), subsubsubcategorySpec);
			          System.out.println("---categorySpec creation status: " + Integer.toString(result.status));
			          System.out.println("---categoryID : " + Integer.toString(result.categId));
			          
			          int CategID3 = result.categId;
				          // Each sub-sub-sub category gets 10 leaves. Leaf ids are printed but not
				          // kept, because leaves get no children.
				          for(int iiii = 0; iiii < nLeafCategories; iiii++){

				          CategorySpec leafcategorySpec = new CategorySpec();
				          leafcategorySpec.name = "leafCategory__" + iiii;
				          leafcategorySpec.parentId = CategID3;
				          leafcategorySpec.type = CategoryFacade.CORPORATE;
				          leafcategorySpec.action = Action.CREATE;
				          result = proxy.getCategoryFacade().manageCategory(proxy.getSessionRegistry(sessionToken), leafcategorySpec);
				          System.out.println("----categorySpec creation status: " + Integer.toString(result.status));
				          System.out.println("----categoryID : " + Integer.toString(result.categId));
				          } 
		          }
	          }
	          
          }
          System.out.println("Closing session");
          // The token comes from the same sessionInfo that opened the session, which is closed
          // after the whole tree has been created, or in the catch below when a step fails.
          proxy.getSessionFacade().closeSession(sessionInfo.logonToken());
          // Clearing sessionInfo after the close stops the catch block from closing the same
          // session again if the final print throws.
          sessionInfo = null;
          System.out.println("Done.");
        }
        catch(Exception e) {
          // Any exception from opening, creating or closing ends up here. The loops do not resume,
          // so the creations that were still left are not attempted.
          e.printStackTrace();
          // A failure after the session opened still closes it.
          if (sessionInfo != null) {
            // A failure while closing is printed and swallowed, so main still returns normally.
            try {
              proxy.getSessionFacade().closeSession(sessionInfo.logonToken());
            } catch(Exception closeException) {
              closeException.printStackTrace();
            }
          }
        }
		
	}

}
