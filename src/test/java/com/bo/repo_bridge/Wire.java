package com.bo.repo_bridge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bo.repo_bridge.serialization.BridgeSessionInfo;
import com.bo.repo_bridge.serialization.BridgeSessionSpec;
import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.wstk.WSTKInvocationStatus;
import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKSerializable;
import com.bo.wstk.streams.WSTKTypedSerializable;
import com.bo.wstk.streams.WSTKTypedStructFactory;
import com.bo.wstk.streams.compression.WSTKCompressedData;
import com.bo.wstk.streams.compression.WSTKUncompressedData;
import java.util.UUID;

/**
 * Does the host's part in tests: encodes requests and decodes replies as a WSTK server does, and
 * opens sessions on a CMS of its own, so that tests don't share content.
 */
final class Wire
{
	static byte[] encode(WSTKSerializable struct)
	{
		WSTKDataOutputStream output = new WSTKDataOutputStream();
		output.writeStruct(struct);
		return new WSTKCompressedData(output).getData();
	}

	/**
	 * A struct's objectSize must count exactly the bytes its writeObject writes.
	 */
	static void assertSizeIsWritten(WSTKSerializable struct)
	{
		WSTKDataOutputStream output = new WSTKDataOutputStream();
		struct.writeObject(output);
		assertEquals(output.toByteArray().length, struct.objectSize(output), struct.getClass().getSimpleName());
	}

	static byte[] encodeTyped(WSTKTypedSerializable struct)
	{
		WSTKDataOutputStream output = new WSTKDataOutputStream();
		output.writeTypedStruct(struct);
		return new WSTKCompressedData(output).getData();
	}

	static <T> T decode(byte[] reply, Class<T> structClass) throws Exception
	{
		return structClass.cast(new WSTKDataInputStream(new WSTKUncompressedData(reply).getData()).readStruct(structClass));
	}

	static WSTKTypedSerializable decodeTyped(byte[] reply, WSTKTypedStructFactory factory) throws Exception
	{
		return new WSTKDataInputStream(new WSTKUncompressedData(reply).getData()).readTypedStruct(factory);
	}

	/**
	 * A CMS name no other test uses.
	 */
	static String newCms()
	{
		return "cms-" + UUID.randomUUID();
	}

	static BridgeSessionSpec spec(String cms, String user, String password)
	{
		BridgeSessionSpec spec = new BridgeSessionSpec();
		spec.userName(user);
		spec.userPass(password);
		spec.domain(cms);
		spec.authMode("secEnterprise");
		return spec;
	}

	/**
	 * Opens a session through the session endpoint and returns its info; the call must succeed.
	 */
	static BridgeSessionInfo logOn(RepositoryBridge bridge, String cms, String user) throws Exception
	{
		WSTKInvocationStatus status = new WSTKInvocationStatus();
		byte[] reply = new BridgeSessionFacade(bridge).openSession(encode(spec(cms, user, "")), status);
		assertEquals(0, status.getErrorCode(), status.getMessage());
		return decode(reply, BridgeSessionInfo.class);
	}

	/**
	 * Opens a session for the user on a new CMS and returns it as the other endpoints take it.
	 */
	static InternalSessionInfo session(RepositoryBridge bridge, String user) throws Exception
	{
		return session(bridge, newCms(), user);
	}

	static InternalSessionInfo session(RepositoryBridge bridge, String cms, String user) throws Exception
	{
		return bridge.getRepositoryProxy().getSessionRegistry(logOn(bridge, cms, user).logonToken());
	}
}
