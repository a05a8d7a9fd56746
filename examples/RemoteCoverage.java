// Serves fendaNex over Java RMI on localhost and calls it as a client would.
// Run from the root after the build: java -cp target/fendaNex.jar examples/RemoteCoverage.java
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;
import fendaNex.ComputeCoverage;
import fendaNex.ComputeCoverageRemote;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class RemoteCoverage
{
    public static void main(String[] args) throws Exception
    {
        // This must be set before the component is exported, so that the stub it exports points
        // clients at localhost.
        System.setProperty("java.rmi.server.hostname", "localhost");
        ComputeCoverage component = new ComputeCoverage();
        // one sensor at (0,0) of range 10 in a 10 x 10 field
        double[][] local = (double[][]) component.fendaNex(1, 0, 0, 10, 10, 10)[0];
        // A quarter circle of area 25π in a field of 100 gives π/4, about 0.785.
        System.out.println("local coverage:  " + local[0][0]);

        // This starts a registry on port 1099 inside this JVM. Rebind replaces any earlier binding
        // of the name.
        LocateRegistry.createRegistry(Registry.REGISTRY_PORT)
            .rebind("ComputeCoverage", RemoteProxy.newProxyFor(component, ComputeCoverageRemote.class));
        ComputeCoverageRemote remote = (ComputeCoverageRemote)
            LocateRegistry.getRegistry("localhost").lookup("ComputeCoverage");
        // two sensors at (2,5) and (8,5) of range 2
        double[][] served = (double[][]) remote.fendaNex(1, new double[] {2, 8}, new double[] {5, 5}, 2, 10, 10)[0];
        System.out.println("remote coverage: " + served[0][0]);
        remote.dispose();
        // The exported object keeps RMI threads running, so the JVM would not end without this
        // call.
        System.exit(0);
    }
}
