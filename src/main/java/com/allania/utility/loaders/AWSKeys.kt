/*
 * Groups the AWS region, Cognito identity pool ID and storage bucket name as shared constants.
 */
package com.allania.utility.loaders

import com.amazonaws.regions.Regions

object AWSKeys {
    internal val MY_REGION: Regions = Regions.US_EAST_1 // North Virginia
    const val COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID"
    const val BUCKET_NAME = "YOUR_BUCKET_NAME"
}
