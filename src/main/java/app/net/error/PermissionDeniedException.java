/*
 * Fixed exception with code 540 and the message "Permission denied".
 */
package app.net.error;

public class PermissionDeniedException extends ApiException {
	public PermissionDeniedException() {
		super(540, "Permission denied");
	}
}
