// Stand-in for the network library's request sink: a DataOutputStream over the bytes of the request being built.
package sink;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class RequestSink extends DataOutputStream {

  public RequestSink(OutputStream out) {
    super(out);
  }
}
