/*
 * An immutable success flag compared and hashed by that flag alone. The no-arg constructor, and
 * any flags value with bit 1 set, both produce a successful result.
 */
package app.model;

public final class DeleteMessageResult {

        public final boolean isSuccess;

        public DeleteMessageResult() {
                this.isSuccess = true;
            }

                public DeleteMessageResult(boolean isSuccess, int flags) {
                        // Only the lowest bit is tested. For example (false, 1) and (false, 3)
                        // give true, while (false, 0) and (false, 2) give false.
                        this.isSuccess = (flags & 1) != 0 ? true : isSuccess;
                    }

            public String toString() {
                        StringBuilder builder = new StringBuilder("");
                        builder.append("DeleteMessageResult(isSuccess=").append(this.isSuccess).append(')');
                            return builder.toString();
                        }

                @Override
            public int hashCode() {
                        // Maps true to 1 and false to 0, so equal results always share a hash.
                        return this.isSuccess?1:0;
                    }

                @Override
            public boolean equals(Object object) {
                        // Identity is checked first. Otherwise only another DeleteMessageResult
                        // with the same flag compares equal, and since the class is final there
                        // are no subclasses to consider.
                        if (this != object) {
                                if (object instanceof DeleteMessageResult) {
                                        DeleteMessageResult that = (DeleteMessageResult)object;
                                        if (this.isSuccess != that.isSuccess) {
                                                return false;
                                            }

                                        return true;
                                    } else {
                                        return false;
                                    }
                            } else {
                                return true;
                            }
                    }

    }
