package gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a GL device, which these machines lack: a GL10 that answers every call with
 * nothing (0, false or null), hands out fresh texture names from glGenTextures, and records
 * each call, so that a run can show what was drawn.
 */
public class Recording_GL implements InvocationHandler {

	/** Each call: its method name, then its arguments. */
	public final List<Object[]> calls = new ArrayList<Object[]>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	int texture_names = 0;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object[] call = new Object[1 + (args == null ? 0 : args.length)];
		call[0] = method.getName();
		if (args != null) {
			System.arraycopy(args, 0, call, 1, args.length);
		}
		calls.add(call);
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = ++texture_names;
			}
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	}

	/** The recorded calls of that name. */
	public List<Object[]> Calls(String name) {
		List<Object[]> found = new ArrayList<Object[]>();
		for (Object[] call : calls) {
			if (call[0].equals(name)) {
				found.add(call);
			}
		}
		return found;
	}
}
