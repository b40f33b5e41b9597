// Stand-in for the payment SDK's build-time name dagger.internal.j (generated Dagger code): the provider type of its components.
package dagger.internal;

public interface j<T> extends javax.inject.a<T> {
}
