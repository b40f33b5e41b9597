// Stand-in for the payment SDK's build-time name javax.inject.a (its minified Provider): supplies a T.
package javax.inject;

public interface a<T> {
    T get();
}
