/*
 * Starts the stand-in servers of stubs/ on 127.0.0.1: the file server (first argument, port 18081) and the
 * random / signature verification server (second argument, port 18082), as system.properties expects them.
 */
package standin;

public class StandinServers {

    public static void main(String[] args) throws Exception {
        int filePort = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
        int signPort = args.length > 1 ? Integer.parseInt(args[1]) : 18082;
        FileServerStandin.start(filePort);
        SignServerStandin.start(signPort);
        System.out.println("file server   http://127.0.0.1:" + filePort + "/fileserver");
        System.out.println("random/verify http://127.0.0.1:" + signPort);
    }
}
