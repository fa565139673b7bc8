package unnamed

/** A product details query: productType 1 = in-app, 2 = subscription (see productTypeToString). */
class QueryProductParams(val productType: Int, val productList: List<String>)
