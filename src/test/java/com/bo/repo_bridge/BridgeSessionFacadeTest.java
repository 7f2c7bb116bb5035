/*
 * Drives the session facade through its token-based calls. These cover opening sessions by
 * password, SSO token and logon token, closing them, changing password and locale, checking
 * rights, listing principals, groups and users, probing object existence and fetching application
 * info. Requests go in as Wire-encoded specs or plain tokens. Replies come back as bytes decoded
 * into bridge types, or as booleans and ints, and each call reports through a
 * WSTKInvocationStatus. Tests that need two sessions, or a changed password, on one server create
 * it with Wire.newCms() and pass its name to every logon. Some tests look sessions up through the
 * bridge's repository proxy to compare them with the facade's replies.
 */
package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bo.cms.CmsObject;
import com.bo.cms.CmsServer;
import com.bo.repo_bridge.serialization.BridgeApplication;
import com.bo.repo_bridge.serialization.BridgeApplicationSpec;
import com.bo.repo_bridge.serialization.BridgeObjectIdentifier;
import com.bo.repo_bridge.serialization.BridgeObjectPropertyValue;
import com.bo.repo_bridge.serialization.BridgeObjectRights;
import com.bo.repo_bridge.serialization.BridgePrincipal;
import com.bo.repo_bridge.serialization.BridgePrincipalList;
import com.bo.repo_bridge.serialization.BridgeRepoGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserAndGroupInfo;
import com.bo.repo_bridge.serialization.BridgeRepoUserInfo;
import com.bo.repo_bridge.serialization.BridgeSessionInfo;
import com.bo.repo_bridge.serialization.BridgeSessionSpec;
import com.bo.repo_bridge.serialization.BridgeUserGroup;
import com.bo.repo_bridge.serialization.BridgeUserGroups;
import com.bo.repo_proxy.Encryption;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.serialization.ObjectRights;
import com.bo.wstk.WSTKInvocationStatus;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class BridgeSessionFacadeTest
{
	private final RepositoryBridge bridge = new RepositoryBridge();
	/**
	 * The facade shares the bridge that Wire.session registers sessions with, so tokens from
	 * Wire.session are accepted by the facade.
	 */
	private final BridgeSessionFacade facade = new BridgeSessionFacade(bridge);

	/**
	 * Reads one right from the rights map and unboxes it. A missing entry yields null, and the
	 * unboxing then throws NullPointerException.
	 */
	private static byte right(ObjectRights rights, int right)
	{
		return (Byte) rights.items.get(right);
	}

	@Test
	void openSessionWithPasswordSsoTokenAndLogonToken() throws Exception
	{
		String cms = Wire.newCms();
		// Administrator logs on here with an empty password, and the test expects that to succeed.
		BridgeSessionSpec spec = Wire.spec(cms, "Administrator", "");
		spec._isEncrypted = true;
		spec._rfc1766 = "fr-FR";
		spec._withACL = true;
		spec._appName = "Reporting";
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeSessionInfo info = Wire.decode(facade.openSession(Wire.encode(spec), status), BridgeSessionInfo.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// The token is non-empty and is the key the proxy's session registry uses, as the lookup
		// below shows.
		assertFalse(info.logonToken().isEmpty());
		assertEquals("Administrator", info._userName);
		assertEquals("fr-FR", info._locale);
		// With _withACL true and _appName set, the reply carries the application's rights, with
		// EDIT granted for Administrator and type APPLICATION.
		assertEquals(ObjectRights.GRANTED, right(info._appRightValues, ObjectRights.EDIT));
		assertEquals(CmsObject.APPLICATION, info._appRightValues._repoObjectType);
		// The license right is false even for Administrator; checkLicenses is refused as well in a
		// later test.
		assertFalse(info._hasLicenseRight);
		InternalSessionInfo session = bridge.getRepositoryProxy().getSessionRegistry(info.logonToken());
		assertEquals(session.getUser().id, info._userId);

		// The SSO spec names neither user nor password; the identity comes from the token passed
		// as the second argument.
		BridgeSessionSpec sso = Wire.spec(cms, "", "");
		BridgeSessionInfo ssoInfo = Wire.decode(facade.openSessionSSO(Wire.encode(sso), info.logonToken(), status), BridgeSessionInfo.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// SSO opens a new session with its own token, but for the same user id.
		assertNotEquals(info.logonToken(), ssoInfo.logonToken());
		assertEquals(info._userId, ssoInfo._userId);

		// Token logon also goes through openSession, with empty user and password and _logonToken
		// set, and it too yields a fresh token.
		BridgeSessionSpec byToken = Wire.spec(cms, "", "");
		byToken._logonToken = ssoInfo.logonToken();
		BridgeSessionInfo tokenInfo = Wire.decode(facade.openSession(Wire.encode(byToken), status), BridgeSessionInfo.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		assertEquals("Administrator", tokenInfo._userName);
		assertNotEquals(ssoInfo.logonToken(), tokenInfo.logonToken());
	}

	@Test
	void openSessionWithWrongPasswordFails() throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = facade.openSession(Wire.encode(Wire.spec(Wire.newCms(), "Guest", "wrong")), status);
		// A failed logon gives an empty reply with LogonFailed in the status, not an exception.
		assertEquals(0, reply.length);
		assertEquals(RepoAccessErrors.LogonFailed, status.getErrorCode());
	}

	@Test
	void closedSessionsTokenIsRefused() throws Exception
	{
		String token = Wire.session(bridge, "Guest").getLogonToken();
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// After closeSession returns true, the token is refused by later calls; here
		// changeSessionLocale reports InvalidSession.
		assertTrue(facade.closeSession(token, status));
		assertEquals(0, status.getErrorCode(), status.getMessage());
		facade.changeSessionLocale(token, "de-DE", status);
		assertEquals(RepoAccessErrors.InvalidSession, status.getErrorCode());
	}

	@Test
	void changePasswordAndMustChangePassword() throws Exception
	{
		String cms = Wire.newCms();
		InternalSessionInfo session = Wire.session(bridge, cms, "Guest");
		String token = session.getLogonToken();
		// The flag is set straight on the user's properties map, and mustChangePassword then
		// reports true.
		session.getUser().properties.put("mustChangePassword", Boolean.TRUE);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		assertTrue(facade.mustChangePassword(token, status));

		// Both passwords go through Encryption.encryptString. Guest's current password is empty,
		// so the old password "bad" fails with LogonFailed and the call returns false.
		assertFalse(facade.changePassword(token, Encryption.encryptString("bad"), Encryption.encryptString("x"), status));
		assertEquals(RepoAccessErrors.LogonFailed, status.getErrorCode());

		// A fresh status is used before the expected success, since the previous call left
		// LogonFailed in the old one.
		status = new WSTKInvocationStatus();
		assertTrue(facade.changePassword(token, Encryption.encryptString(""), Encryption.encryptString("s3cret"), status));
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// A successful change clears the must-change flag.
		assertFalse(facade.mustChangePassword(token, status));
		// The new password now logs on, and the old empty password is refused with LogonFailed.
		facade.openSession(Wire.encode(Wire.spec(cms, "Guest", "s3cret")), status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		facade.openSession(Wire.encode(Wire.spec(cms, "Guest", "")), status);
		assertEquals(RepoAccessErrors.LogonFailed, status.getErrorCode());
	}

	@Test
	void checkRightAndObjectRightsFollowTheUsersRights() throws Exception
	{
		String cms = Wire.newCms();
		String admin = Wire.session(bridge, cms, "Administrator").getLogonToken();
		InternalSessionInfo guestSession = Wire.session(bridge, cms, "Guest");
		String guest = guestSession.getLogonToken();
		// The root is looked up with a null user, which gives the shared public root both sessions
		// see.
		int folderId = CmsServer.connect(cms).root(CmsObject.FOLDER, null).id;
		byte[] folder = Wire.encode(new BridgeObjectIdentifier(folderId));
		WSTKInvocationStatus status = new WSTKInvocationStatus();

		// Administrator passes EDIT on the public root, and the rights object also carries the
		// object's id and type.
		assertTrue(facade.checkRight(admin, ObjectRights.EDIT, folderId, 0, true, status));
		BridgeObjectRights adminRights = Wire.decode(facade.getObjectRights(admin, folder, 0, status), BridgeObjectRights.class);
		assertEquals(ObjectRights.GRANTED, right(adminRights, ObjectRights.EDIT));
		assertEquals(folderId, adminRights._objId);
		assertEquals(CmsObject.FOLDER, adminRights._repoObjectType);

		assertTrue(facade.checkRight(guest, ObjectRights.VIEW, folderId, 0, true, status));
		// The guest passes for VIEW alone but fails when EDIT is also given with the flag false.
		// Below, a denied check with the flag true sets RightDenied in the status.
		assertFalse(facade.checkRight(guest, ObjectRights.VIEW, folderId, ObjectRights.EDIT, false, status));
		BridgeObjectRights guestRights = Wire.decode(facade.getObjectRights(guest, folder, 0, status), BridgeObjectRights.class);
		assertEquals(ObjectRights.GRANTED, right(guestRights, ObjectRights.VIEW));
		assertEquals(ObjectRights.DENIED, right(guestRights, ObjectRights.EDIT));
		assertEquals(0, status.getErrorCode(), status.getMessage());
		int favoritesId = CmsServer.connect(cms).root(CmsObject.FAVORITES_FOLDER, guestSession.getUser()).id;
		// The guest holds DELETE on its own favorites root, though not EDIT on the public one.
		assertTrue(facade.checkRight(guest, ObjectRights.DELETE, favoritesId, 0, true, status));

		// A denied right returns false and leaves RightDenied in the status.
		assertFalse(facade.checkRight(guest, ObjectRights.EDIT, folderId, 0, true, status));
		assertEquals(RepoAccessErrors.RightDenied, status.getErrorCode());
	}

	@Test
	void objectPrincipalsByIdAndCuidHoldTheRight() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Administrator");
		CmsObject folder = session.getServer().root(CmsObject.FOLDER, null);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgePrincipalList viewers = Wire.decode(facade.getObjectPrincipalsById(session.getLogonToken(),
				Wire.encode(new BridgeObjectIdentifier(folder.id)), ObjectRights.VIEW, status), BridgePrincipalList.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		assertEquals(folder.id, viewers.objId);
		// Three principals hold VIEW, in the order Administrators, Everyone, Administrator, so
		// index 1 below is Everyone.
		assertEquals(List.of("Administrators", "Everyone", "Administrator"), names(viewers));
		BridgePrincipal everyone = (BridgePrincipal) viewers.collection.get(1);
		assertEquals(CmsObject.GROUP, everyone.principalRole);
		assertEquals(ObjectRights.GRANTED, (byte) (Byte) everyone.rights.items.get(ObjectRights.VIEW));
		assertEquals(ObjectRights.DENIED, (byte) (Byte) everyone.rights.items.get(ObjectRights.EDIT));

		BridgePrincipalList editors = Wire.decode(facade.getObjectPrincipalsByCuid(session.getLogonToken(), folder.cuid, ObjectRights.EDIT, status),
				BridgePrincipalList.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// Everyone drops out for EDIT because that group holds VIEW but not EDIT on this folder.
		assertEquals(List.of("Administrators", "Administrator"), names(editors));
	}

	private static List<String> names(BridgePrincipalList list)
	{
		// Extracts principalName in reply order, so the list comparisons are order-sensitive.
		return ((List<?>) list.collection).stream().map(p -> ((BridgePrincipal) p).principalName).collect(Collectors.toList());
	}

	@Test
	void userGroupsAndUserAndGroupInfo() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeUserGroups groups = Wire.decode(facade.getUserGroups(session.getLogonToken(), status), BridgeUserGroups.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		assertEquals(session.getUser().id, groups.userId);
		assertEquals("Guest", groups.userName);
		// Guest belongs to exactly one group, Everyone, and the groups map is keyed by group id,
		// as checked next.
		assertEquals(1, groups.groups.items.size());
		BridgeUserGroup everyone = (BridgeUserGroup) groups.groups.items.values().iterator().next();
		assertEquals("Everyone", everyone.name);
		assertEquals(everyone.id, groups.groups.items.keySet().iterator().next());

		BridgeRepoUserAndGroupInfo info = Wire.decode(facade.getUserAndGroupInfo(session.getLogonToken(), 0, false, status), BridgeRepoUserAndGroupInfo.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// The reply holds two users and two groups; the guest is at index 1 of userList and
		// Administrators at index 0 of groupList.
		assertEquals(2, info.userList.size());
		BridgeRepoUserInfo guest = (BridgeRepoUserInfo) info.userList.get(1);
		assertEquals("Guest", guest.name);
		assertArrayEquals(new int[] { everyone.id }, guest.parentGroupIds);
		// The guest holds EDIT on its own user entry but not on the Administrators group.
		assertEquals(ObjectRights.GRANTED, right(guest.rights, ObjectRights.EDIT));
		assertEquals(2, info.groupList.size());
		BridgeRepoGroupInfo administrators = (BridgeRepoGroupInfo) info.groupList.get(0);
		assertEquals("Administrators", administrators.name);
		assertEquals(CmsObject.GROUP, administrators.repoObjectType);
		// A top-level group has an empty parentGroupIds array, not null.
		assertEquals(0, administrators.parentGroupIds.length);
		assertEquals(ObjectRights.DENIED, right(administrators.rights, ObjectRights.EDIT));
	}

	@Test
	void existenceIdFromCuidAndDelete() throws Exception
	{
		String cms = Wire.newCms();
		String admin = Wire.session(bridge, cms, "Administrator").getLogonToken();
		String guest = Wire.session(bridge, cms, "Guest").getLogonToken();
		// The connections root is viewable by the guest, but only Administrator can delete it.
		CmsObject connections = CmsServer.connect(cms).root(CmsObject.CONNECTION_FOLDER, null);
		byte[] byId = Wire.encode(new BridgeObjectIdentifier(connections.id));
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// The third argument is the error code to report when the object is missing. Here it is 0,
		// so a miss would leave the status clear.
		assertTrue(facade.checkObjectExistence(guest, byId, 0, status));
		assertEquals(connections.id, facade.getObjectIdFromCuid(guest, connections.cuid, 0, status));
		assertEquals(0, status.getErrorCode(), status.getMessage());

		// The guest's delete is refused: the call returns false and sets RightDenied.
		assertFalse(facade.deleteObject(guest, byId, 0, status));
		assertEquals(RepoAccessErrors.RightDenied, status.getErrorCode());

		status = new WSTKInvocationStatus();
		// Deleting by CUID works the same as by id.
		assertTrue(facade.deleteObject(admin, Wire.encode(new BridgeObjectIdentifier(connections.cuid)), 0, status));
		assertFalse(facade.checkObjectExistence(admin, byId, 0, status));
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// With InvalidArgument passed as the missing-object code, the status now carries that code
		// for the deleted root.
		assertFalse(facade.checkObjectExistence(admin, byId, RepoAccessErrors.InvalidArgument, status));
		assertEquals(RepoAccessErrors.InvalidArgument, status.getErrorCode());
		// An unknown CUID gives -1 and ObjectNotFound, even though 0 was passed as the third
		// argument.
		assertEquals(-1, facade.getObjectIdFromCuid(admin, connections.cuid, 0, status));
		assertEquals(RepoAccessErrors.ObjectNotFound, status.getErrorCode());
	}

	@Test
	void licencesAreRefusedAndLocaleChanges() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		// checkLicenses answers false for this licence name, matching _hasLicenseRight being false
		// at logon.
		assertFalse(facade.checkLicenses(session.getLogonToken(), "Reporting.Licence", status));
		assertTrue(facade.changeSessionLocale(session.getLogonToken(), "de-DE", status));
		assertEquals(0, status.getErrorCode(), status.getMessage());
		// The new locale shows on the live session object the test holds.
		assertEquals("de-DE", session.getSession().locale);
	}

	@Test
	void applicationInfoWithExtraPropertiesAndRights() throws Exception
	{
		InternalSessionInfo session = Wire.session(bridge, "Guest");
		BridgeApplicationSpec spec = new BridgeApplicationSpec();
		spec.withACL = true;
		spec.appName = "Reporting";
		// Each name listed here comes back as a key in the reply's extraProperties map.
		spec.extraProperties.addAll(List.of("MaxRows", "AllowExport", "DefaultView"));
		Wire.assertSizeIsWritten(spec);
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		BridgeApplication application = Wire.decode(facade.getApplicationInfo(session.getLogonToken(), Wire.encode(spec), status), BridgeApplication.class);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		assertEquals("Reporting", application.name);
		assertEquals(CmsObject.APPLICATION, application.repoObjectType);
		assertEquals(ObjectRights.GRANTED, right(application.rights, ObjectRights.VIEW));
		assertEquals(ObjectRights.DENIED, right(application.rights, ObjectRights.EDIT));
		// Values keep their type: assertEquals(5000, ...) boxes to Integer, so _val must be an
		// Integer 5000. The next two must be a Boolean and a String.
		assertEquals(5000, ((BridgeObjectPropertyValue) application.extraProperties.items.get("MaxRows"))._val);
		assertEquals(Boolean.TRUE, ((BridgeObjectPropertyValue) application.extraProperties.items.get("AllowExport"))._val);
		assertEquals("Page", ((BridgeObjectPropertyValue) application.extraProperties.items.get("DefaultView"))._val);
		assertFalse(application.hasLicenses);
		Wire.assertSizeIsWritten(application);
	}
}
